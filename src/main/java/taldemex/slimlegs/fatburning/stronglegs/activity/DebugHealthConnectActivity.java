/*
 * Debug screen whose text-view buttons trigger HealthConnectHelper actions. These include saving a
 * delay typed into the input, reading and writing records, showing the update, connect, disconnect
 * and manage dialogs, and bulk-inserting records. initViews binds the views, and setupViews
 * attaches a listener only to views that were found. The bulk insert shows a progress dialog and
 * launches AddLotsCoroutine. When the coroutine finishes it sends MESSAGE_WHAT to the main-looper
 * handler, which dismisses the dialog and schedules HealthJobService with 2.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import dialog.ManageDialog;

import ei.m_2;
import ei.v_2;
import ei.w_2;

import health.HealthConnectHelper;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.healthconnect.HealthJobService;

import ni.g_2;
import ni.j0_2;
import ni.k0_2;
import ni.x0_2;

import strings.StringLookup;

import timeutil.TimeUtils;

public class DebugHealthConnectActivity extends BaseActivity {

    /**
     * Passed as the parent view to the connect and disconnect dialogs.
     */
    private ConstraintLayout rootLayout;

    private EditText inputEdit;
    /**
     * At most one dialog is tracked; showProgress dismisses any previous one before creating
     * another.
     */
    private ProgressDialog progressDialog;

    private TextView showText;
    private TextView readText;
    private TextView writeText;

    private TextView readLocalText;
    private TextView writeLocalText;
    private TextView syncDataText;
    private TextView syncWorkoutText;

    private TextView updateDialogText;
    private TextView addLotsText;

    private TextView connectDialogText;
    private TextView disconnectDialogText;

    private TextView syncSuccessText;
    private TextView manageDialogText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_health_connect;
    }

    @Override
    public void initViews() {
        inputEdit = findViewById(R.id.et_input);
        showText = findViewById(R.id.tv_show);
        readText = findViewById(R.id.tv_read);
        writeText = findViewById(R.id.tv_write);

        readLocalText = findViewById(R.id.tv_read_local);
        writeLocalText = findViewById(R.id.tv_write_local);
        syncDataText = findViewById(R.id.tv_sync_data);
        syncWorkoutText = findViewById(R.id.tv_sync_workout_data);

        updateDialogText = findViewById(R.id.tv_show_update_dialog);
        addLotsText = findViewById(R.id.tv_add_lots_data);

        connectDialogText = findViewById(R.id.tv_show_connect_dialog);
        disconnectDialogText = findViewById(R.id.tv_show_disconnect_dialog);
        syncSuccessText = findViewById(R.id.tv_show_sync_success);
        manageDialogText = findViewById(R.id.tv_show_manage_dialog);

        rootLayout = findViewById(R.id.ly_root);
    }

    @Override
    public String getTitleText() {
        return StringLookup.lookup("", "");
    }

    @Override
    public void setupToolbar() {

    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void setupViews() {

        // Every listener is guarded, so a layout without that view just leaves the action unbound.
        if (writeText != null) {
            writeText.setOnClickListener(v -> {
                double time;
                try {
                    // A null input yields the text "null", and empty or non-numeric text also
                    // fails to parse; each case falls back to 0.
                    time = Double.parseDouble(String.valueOf(inputEdit != null ? inputEdit.getText() : null));
                } catch (NumberFormatException e) {
                    time = 0;
                }
                // Only positive values are saved, e.g. "1.5"; inputs such as "0", "-3" or "abc"
                // show a toast instead.
                if (time > 0) {
                    HealthConnectHelper.Companion.saveDelay(this, time);
                } else {
                    Toast.makeText(this, StringLookup.lookup("", ""), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // 读取
        if (readText != null) {
            readText.setOnClickListener(v -> HealthConnectHelper.Companion.read(this));
        }

        if (readLocalText != null) {
            readLocalText.setOnClickListener(v -> HealthConnectHelper.Companion.readLocal(this));
        }

        if (writeLocalText != null) {
            writeLocalText.setOnClickListener(v -> HealthConnectHelper.Companion.writeLocal(this));
        }

        // The two sync buttons have no action bound.
        if (syncDataText != null) {
            syncDataText.setOnClickListener(v -> {
            });
        }

        if (syncWorkoutText != null) {
            syncWorkoutText.setOnClickListener(v -> {
            });
        }

        if (updateDialogText != null) {
            updateDialogText.setOnClickListener(v -> HealthConnectHelper.showUpdateDialog(this, new DismissListener(this)));
        }

        if (addLotsText != null) {
            addLotsText.setOnClickListener(v -> {
                // The coroutine mutates both holders. The first record is written at
                // TimeUtils.instance.startOf(now), and progress starts at 100.
                final w_2 time = new w_2();
                time.a = TimeUtils.instance.startOf(System.currentTimeMillis());
                final v_2 progress = new v_2();
                progress.a = 100f;
                // The dialog is shown before launch, so it already exists when the handler later
                // dismisses it.
                showProgress();
                j0_2 scope = k0_2.a(x0_2.b());
                // The launch returns immediately; the only completion signal is the handler
                // message that the coroutine sends.
                g_2.d(scope, null, null, new AddLotsCoroutine(progress, DebugHealthConnectActivity.this, time, null), 3, null);
            });
        }

        if (connectDialogText != null) {
            connectDialogText.setOnClickListener(v -> HealthConnectHelper.showConnectDialog(this, rootLayout));
        }

        if (disconnectDialogText != null) {
            disconnectDialogText.setOnClickListener(v -> HealthConnectHelper.showDisconnectDialog(this, rootLayout));
        }

        if (syncSuccessText != null) {
            syncSuccessText.setOnClickListener(v -> Toast.makeText(this, R.string.healthConnectSyncTitle, Toast.LENGTH_SHORT).show());
        }

        if (manageDialogText != null) {
            manageDialogText.setOnClickListener(v -> new ManageDialog(this, new ManageDialogListener(this)).show());
        }
    }

    /**
     * The handler matches only this value, and AddLotsCoroutine reads it through getMessageWhat.
     */
    private final int MESSAGE_WHAT = 111;
    /**
     * Bound to the main looper, so the dialog dismissal and job scheduling run on the UI thread
     * even though the message comes from the coroutine.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        m_2.e(this, StringLookup.lookup("", ""));
        m_2.e(msg, StringLookup.lookup("", ""));
        if (msg.what == MESSAGE_WHAT) {
            dismissProgress();
            HealthJobService.Companion.scheduleJob(this, 2);
        }
        // Every message is reported as handled, including ones whose what does not match.
        return true;
    });

    /**
     * Static accessors let AddLotsCoroutine, a separate class, reach these private fields.
     */
    public static final int getMessageWhat(DebugHealthConnectActivity activity) {
        return activity.MESSAGE_WHAT;
    }

    public static final Handler getHandler(DebugHealthConnectActivity activity) {
        return activity.handler;
    }

    /**
     * The dialog is cancelable, so the user can close it while writes continue; the later
     * dismissal then finds it not showing.
     */
    private void showProgress() {
        dismissProgress();
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        if (progressDialog != null) {
            progressDialog.setCancelable(true);
        }
    }

    /**
     * The reference is cleared only when the dialog is showing, so a cancelled dialog stays
     * referenced until the next showProgress replaces it. Any exception is logged.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                m_2.b(progressDialog);
                if (progressDialog.isShowing()) {
                    m_2.b(progressDialog);
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
