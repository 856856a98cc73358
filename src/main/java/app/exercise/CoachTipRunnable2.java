/*
 * Posted work that, while the fragment is active, redraws the action layout and speaks the workout
 * state's coach tip when one is set. showTip is passed on as showCoachTip's second argument, and
 * any exception is printed and swallowed.
 */
package app.exercise;

import static com.cylalor.thirtydaylib.activity.BLDoActionActivity.workoutState;

import android.text.TextUtils;

class CoachTipRunnable2 implements Runnable {
    final ActionFragment fragment;
    final boolean showTip;

    CoachTipRunnable2(ActionFragment actionFragment, boolean z) {
        this.fragment = actionFragment;
        this.showTip = z;
    }

    @Override
    public void run() {
        try {
            if (this.fragment.isActive()) {
                this.fragment.actionLayout.invalidate();
                if (!TextUtils.isEmpty(workoutState.speakTip)) {
                    this.fragment.showCoachTip(workoutState.speakTip, this.showTip, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
