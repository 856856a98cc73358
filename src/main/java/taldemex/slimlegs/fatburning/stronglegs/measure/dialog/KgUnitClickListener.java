/*
 * Handles a tap on the kilogram weight option. It calls switchToLb and then switchToCm on the
 * dialog, focuses and selects the weight field, shows the keyboard for it and records an analytics
 * event.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class KgUnitClickListener implements View.OnClickListener {
    final WeightHeightDialog dialog;

    KgUnitClickListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.switchToLb();
        dialog.switchToCm();
        dialog.weightInput.requestFocus();
        // Selecting all after focusing means the first keystroke replaces the shown weight.
        dialog.weightInput.selectAll();
        ((InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.weightInput, 0);
        AnalyticsUtils.trackEvent(dialog.activity, "身高体重输入对话框", "切换体重单位", "KG");
    }

 // end method onClick
}
