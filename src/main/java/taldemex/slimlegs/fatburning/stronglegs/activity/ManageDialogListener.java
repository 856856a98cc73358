/*
 * Handles the debug activity's ManageDialog. Only confirm acts: a checked confirm writes the
 * health flag, finishes setup and shows the disconnect dialog in the supplied root. An unchecked
 * confirm starts a connect request instead. Open and dismiss do nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.ViewGroup;

import connect.ConnectRequest;

import dialog.ManageDialog;

import ei.m_2;

import health.HealthConnectHelper;
import health.HealthPrefs;

import strings.StringLookup;

// 回调函数
public final class ManageDialogListener implements ManageDialog.Listener {
    final DebugHealthConnectActivity activity;
    ManageDialogListener(DebugHealthConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onConfirm(boolean isCheckedDialog, ViewGroup rootView) {
        m_2.e(rootView, StringLookup.lookup("", ""));
        if (isCheckedDialog) {
            // Within this branch isCheckedDialog is true, so the flag is always written as false.
            HealthPrefs.setFlag(activity, !isCheckedDialog);
            HealthConnectHelper.finishSetup(activity);
            HealthConnectHelper.showDisconnectDialog(activity, rootView);
        } else {
            ConnectRequest.request(activity);
        }
    }

    @Override
    public void onDismiss() {
    }
}
