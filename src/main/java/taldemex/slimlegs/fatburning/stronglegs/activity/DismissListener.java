/*
 * Callback given to HealthConnectHelper.showUpdateDialog; when the dialog reports dismissal, it
 * shows a short toast over the debug activity.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.widget.Toast;

import health.HealthConnectHelper;

import strings.StringLookup;

public final class DismissListener implements HealthConnectHelper.DismissCallback {
    final DebugHealthConnectActivity activity;
    DismissListener(DebugHealthConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        Toast.makeText(activity, StringLookup.lookup("",""), Toast.LENGTH_SHORT).show();
    }
}
