/*
 * Handles the dialog's cancel button. It tells any registered listener that the user cancelled,
 * records an analytics event, then closes the dialog.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class CancelClickListener implements View.OnClickListener {
    final WeightHeightDialog dialog;

    CancelClickListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onClick(View view) {
        // The callback is optional; with no listener set, the dialog still logs and closes.
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
        AnalyticsUtils.trackEvent(dialog.activity, "身高体重输入对话框", "点击CANCEL", "");
        dialog.dismissSafely();
    }

 // end method onClick
}
