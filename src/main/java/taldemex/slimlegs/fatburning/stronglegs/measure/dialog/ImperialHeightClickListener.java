/*
 * Switches the height entry to feet and inches. It logs the height unit in effect before the
 * switch, then calls switchToFtIn followed by switchToKg. It then opens the keyboard on the feet
 * field and records an analytics event.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class ImperialHeightClickListener implements View.OnClickListener {
    final WeightHeightDialog dialog;

    ImperialHeightClickListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onClick(View view) {
        Log.e("----unit---", "" + dialog.heightUnit);
        dialog.switchToFtIn();
        dialog.switchToKg();
        // The feet field takes focus before the keyboard is requested for it, and selectAll lets
        // the first keystroke replace its text.
        dialog.feetInput.requestFocus();
        dialog.feetInput.selectAll();
        ((InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.feetInput, 0);
        AnalyticsUtils.trackEvent(dialog.activity, "身高体重输入对话框", "切换身高单位", "IN");
    }

 // end method onClick
}
