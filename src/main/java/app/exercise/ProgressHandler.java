/*
 * Runs a 30 ms redraw loop for the countdown view and progress bar. It re-posts message 0 to
 * itself until the countdown reaches zero and then ends the action.
 */
package app.exercise;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final ExerciseFragment fragment;

	ProgressHandler(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (!fragment.isAdded()) {
			return;
		}
		// Redraws every 30 ms while not paused; stateRestart freezes the display but polling
		// continues.
		if (message.what == 0 && !fragment.paused) {
            if (fragment.state != fragment.stateRestart) {
				if (fragment.countDownView != null) {
					fragment.countDownView.invalidate();
				}
				fragment.progressBar.setProgress(fragment.getProgress());
            }
            // Because it re-posts only while seconds remain, exitAction runs once, on the first
            // tick that sees zero.
            if (fragment.countdownSeconds != 0) {
				fragment.handler.sendEmptyMessageDelayed(0, 30L);
            } else {
                fragment.exitAction();
            }
        }
	}
}
