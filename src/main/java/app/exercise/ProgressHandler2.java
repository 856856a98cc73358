/*
 * Dispatches the fragment's handler messages by their what code and reads the shared static
 * BLDoActionActivity.workoutState. Code 0 refreshes the rep and workout progress bars, 2 marks a
 * partial rep and completes the step, 3 updates the total count, 5 shows the seconds left of a
 * static action, and 6 runs a countdown that posts itself again each second.
 */
package app.exercise;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.TypefaceManager;

import app.speech.tts.engine.TtsManager;

class ProgressHandler2 extends Handler {
    final ActionFragment fragment;

    ProgressHandler2(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // Any code, a pending countdown tick included, is dropped once the fragment is no longer
        // active.
        if (!fragment.isActive()) {
            return;
        }
        int i = message.what;
        // Code 3 shows the next tip, except when paused or there is no current action.
        if (i == 3) {
            if (fragment.playState == fragment.pausedCode) {
                return;
            }
            if (BLDoActionActivity.workoutState == null || BLDoActionActivity.workoutState.getCurrentAction() == null) {
                return;
            }
            fragment.updateTotalCount();
        } else if (i == 0) {
            if (fragment.countdownText == null) {
                return;
            }
            // Skips the refresh when paused, the countdown is gone and no video is shown.
            if (fragment.playState == fragment.pausedCode && fragment.countdownText.getVisibility() == View.GONE && !fragment.isVideoShown) {
                return;
            }
            // Each finished action adds 100 units, so index 2 sets the bars to 200; the secondary
            // layer shows getProgress, and the main and pause bars get the same values.
            fragment.actionProgress.setProgress(fragment.repCount);
            fragment.progressBar.setProgress(BLDoActionActivity.workoutState.index * 100);
            fragment.progressBar.setSecondaryProgress(fragment.getProgress());
            fragment.pauseProgressBar.setProgress(BLDoActionActivity.workoutState.index * 100);
            fragment.pauseProgressBar.setSecondaryProgress(fragment.getProgress());
        } else if (i == 2) {
            // The flag is set before completeStep, so it is already true during that call.
            fragment.isPartialRep = true;
            fragment.completeStep();
        } else if (i == 5) {
            if (fragment.playState == fragment.pausedCode) {
                return;
            }
            if (BLDoActionActivity.workoutState.getCurrentAction() == null) {
                return;
            }
            int num = BLDoActionActivity.workoutState.counter;
            if (BLDoActionActivity.workoutState == null || !BLDoActionActivity.workoutState.isStaticAction()) {
                return;
            }
            // Shows the seconds left with a trailing quote mark. For example, time 30 and
            // counter 12 show 18".
            TypefaceManager.applyFont(fragment.alternationText, (BLDoActionActivity.workoutState.currentAction.time - num) + "\"");
        } else if (i == 6) {
            TextView textView = fragment.countdownText;
            // The count still to show lives in the view's tag as an Integer; with no such tag the
            // message is ignored.
            if (textView == null || !fragment.isAdded() || !(textView.getTag() instanceof Integer)) {
                return;
            }
            try {
                int intValue = ((Integer) fragment.countdownText.getTag()).intValue();
                // Zero ends the chain: the countdown is hidden and message 6 is not posted again.
                if (intValue <= 0) {
                    fragment.hideCountdown();
                    return;
                }
                // Speech is skipped when muted or silent, but the number is still shown and
                // animated.
                if (!TtsManager.getInstance().isMuted(fragment.getActivity()) && !TtsManager.isSilent(fragment.getActivity())) {
                    TtsManager.getInstance().speak(fragment.getActivity(), "" + intValue, false);
                }
                fragment.countdownText.setText("" + intValue);
                fragment.createTipAnimation(fragment.countdownText, fragment.countdownText.getTextSize(), fragment.getActivity().getResources().getDisplayMetrics().heightPixels / 2).start();
                // For example, a tag of 3 shows 3, 2 and 1 a second apart, and the following tick
                // sees 0 and hides the view.
                int i2 = intValue - 1;
                fragment.countdownText.setTag(i2);
                fragment.handler.sendEmptyMessageDelayed(6, 1000L);
            } catch (Exception e) {
                // An exception stops the countdown, because the next message is posted only at the
                // end of the try block.
                e.printStackTrace();
            }
        }
    }
}
