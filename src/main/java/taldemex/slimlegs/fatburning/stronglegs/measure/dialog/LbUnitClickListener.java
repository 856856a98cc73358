/*
 * Handles a tap on the pound weight option. It calls switchToKg and then switchToFtIn on the
 * dialog, selects and focuses the weight field, shows the keyboard for it and records an analytics
 * event.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class LbUnitClickListener implements View.OnClickListener {
    final WeightHeightDialog dialog;

    LbUnitClickListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.switchToKg();
        dialog.switchToFtIn();
        dialog.weightInput.selectAll();
        dialog.weightInput.requestFocus();
        ((InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.weightInput, 0);
        AnalyticsUtils.trackEvent(dialog.activity, "身高体重输入对话框", "切换体重单位", "LB");
    }

 // end method onClick
}
