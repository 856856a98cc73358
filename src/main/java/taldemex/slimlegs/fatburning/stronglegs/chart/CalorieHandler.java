/*
 * Receives the calorie total as a message and shows it on the reports fragment, rounded to a whole
 * number, with a singular or plural unit label.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.os.Handler;
import android.os.Message;

import com.cylalor.thirtydaylib.utils.TypefaceManager;

import taldemex.slimlegs.fatburning.stronglegs.R;

class CalorieHandler extends Handler {
    final ReportsFragment owner;

    CalorieHandler(ReportsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only code 0, the code CalorieRunnable sends, is handled; msg.obj must hold a Double, and
        // a bad cast is caught and printed.
        if (msg.what == 0) {
            try {
                double total = (Double) msg.obj;
                if(owner.getActivity() == null){
                    return;
                }
                TypefaceManager.applyFont(owner.totalCalories, String.valueOf(Math.round(total)));
                // The unit follows the rounded value: 1.4 rounds to 1 and gets rp_calorie, while
                // 1.6 rounds to 2 and gets calories.
                if(Math.round(total) > 1){
                    owner.caloriesUnit.setText(R.string.calories);
                }else{
                    owner.caloriesUnit.setText(R.string.rp_calorie);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
