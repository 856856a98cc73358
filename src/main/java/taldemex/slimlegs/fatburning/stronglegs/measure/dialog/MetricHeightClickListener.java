/*
 * Switches the height entry to centimetres. It logs the height unit in effect before the switch,
 * then calls switchToCm followed by switchToLb. It then selects and focuses the centimetre field,
 * opens the keyboard on it and records an analytics event.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class MetricHeightClickListener implements View.OnClickListener {
    final WeightHeightDialog dialog;

    MetricHeightClickListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onClick(View view) {
        Log.e("----unit---", "" + dialog.heightUnit);
        dialog.switchToCm();
        dialog.switchToLb();
        dialog.heightInput.selectAll();
        dialog.heightInput.requestFocus();
        ((InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.heightInput, 0);
        AnalyticsUtils.trackEvent(dialog.activity, "身高体重输入对话框", "切换身高单位", "CM");
    }

 // end method onClick
}
