/*
 * Validates weight and then height when the next button is tapped. A weight failure pulses the
 * active weight unit layout, shakes the weight field and shows a toast, without reading the
 * height. Height is checked the same way only after weight passes. When both pass, the listener
 * gets onSave and the dialog closes; any failure keeps the dialog open.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.View;
import android.widget.Toast;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import taldemex.slimlegs.fatburning.stronglegs.R;

class NextClickListener implements View.OnClickListener {
    final WeightHeightDialog dialog;

    NextClickListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onClick(View view) {
        // The bounds below apply to whatever value currentWeight returns, which is also the value
        // WeightFocusListener passes to lbToUnit.
        double weight = dialog.currentWeight();
        // a non-negative weight outside the accepted range is rejected
        if (Double.compare(weight, 0.0D) >= 0 &&
                (Double.compare(weight, 44.09D) < 0 ||
                        Double.compare(weight, 2200.0D) > 0)) {
            // For example, 30.0 is at least 0 and below 44.09, so it lands here, while 150.0
            // passes on to the height check.
            dialog.weightLbLayout.clearAnimation();
            dialog.weightKgLayout.clearAnimation();
            // Unit 1 pulses the kg layout; any other value pulses the lb layout.
            if (dialog.weightUnit == 1) {
                WeightHeightDialog.pulse(dialog.weightKgLayout);
            } else {
                WeightHeightDialog.pulse(dialog.weightLbLayout);
            }
            WeightHeightDialog.shakeViews(dialog.activity, dialog.weightInput);
            Toast.makeText(dialog.activity.getApplicationContext(), R.string.rp_weight_invalid, Toast.LENGTH_SHORT).show();
            AnalyticsUtils.trackEvent(dialog.activity, "身高体重输入对话框", "点击NEXT", "失败-体重输入不合法");
        } else {
            // Height is read with readHeightField, not currentHeight, and must lie in 20 to 400
            // inclusive; for example, 170 passes and 15 fails.
            double height = dialog.readHeightField();
            // a non-negative height outside the accepted range is rejected
            if (Double.compare(height, 0.0D) >= 0 &&
                    (Double.compare(height, 20.0D) < 0 ||
                            Double.compare(height, 400.0D) > 0)) {
                dialog.heightCmUnitLayout.clearAnimation();
                dialog.mInLayout.clearAnimation();
                // Unit 0 shakes the single centimetre field; any other unit shakes the feet and
                // inch fields together.
                if (dialog.heightUnit == 0) {
                    WeightHeightDialog.pulse(dialog.heightCmUnitLayout);
                    WeightHeightDialog.shakeViews(dialog.activity, dialog.heightInput);
                } else {
                    WeightHeightDialog.pulse(dialog.mInLayout);
                    WeightHeightDialog.shakeViews(dialog.activity, dialog.feetInput, dialog.inchInput);
                }
                Toast.makeText(dialog.activity.getApplicationContext(), R.string.rp_height_invalid, Toast.LENGTH_SHORT).show();
                AnalyticsUtils.trackEvent(dialog.activity, "身高体重输入对话框", "点击NEXT", "失败-身高输入不合法");
            } else {
                AnalyticsUtils.trackEvent(dialog.activity, "身高体重输入对话框", "点击NEXT", "成功");
                if (dialog.listener != null) {
                    dialog.listener.onSave(weight, height);
                }
                // Dismissal also happens when no listener is set, in which case the values are not
                // passed anywhere.
                dialog.dismissSafely();
            }
        }
    }

 // end method onClick
}
