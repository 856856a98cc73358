package app.exercise;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

import java.util.TimerTask;

/**
 * Timer tick, run on the Timer's thread. It counts a tick only while the fragment is active and
 * not paused, playState is not 11, and counter has not passed the action time.
 */
class CountdownTask extends TimerTask {
    final ActionFragment fragment;

    CountdownTask(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void run() {
        // Catching here keeps one failed tick from ending the Timer's thread.
        try {
            if (!fragment.isActive() || fragment.playState == fragment.pausedCode || BLDoActionActivity.workoutState.counter > BLDoActionActivity.workoutState.getCurrentAction().time || fragment.isPaused) {
                return;
            }
            if (fragment.isActive() && fragment.playState != fragment.pausedCode) {
                fragment.repCount++;
                // Time-based actions get a per-second tick. Both other branches send repeat
                // messages.
                if (fragment.isTimeBased) {
                    fragment.onSecondTick();
                } else if (fragment.isAlternating) {
                    fragment.sendRepeatMessages();
                } else {
                    fragment.sendRepeatMessages();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
