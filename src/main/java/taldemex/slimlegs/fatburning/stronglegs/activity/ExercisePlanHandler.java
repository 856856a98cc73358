/*
 * Finishes the plan activity when it receives the activity's finish message, setting result code
 * 101 first so the caller receives it. Other message codes are ignored.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Handler;
import android.os.Message;

class ExercisePlanHandler extends Handler {
    final ExercisePlanActivity activity;

    ExercisePlanHandler(ExercisePlanActivity exercisePlanActivity) {
        this.activity = exercisePlanActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == this.activity.msgFinish) {
            this.activity.setResult(101);
            this.activity.finish();
        }
    }
}
