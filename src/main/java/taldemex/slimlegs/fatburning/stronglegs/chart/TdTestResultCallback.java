/*
 * TTS completion callback that reaches the settings fragment through the click handler that
 * installed it, shows a test-result tip through TtsManager, then clears itself.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import androidx.fragment.app.FragmentActivity;

import app.speech.tts.engine.TtsManager;
import taldemex.slimlegs.fatburning.stronglegs.R;

class TdTestResultCallback implements TtsManager.Callback {
    final ResetTestDialogClick fragment;

    TdTestResultCallback(ResetTestDialogClick fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        FragmentActivity activity = fragment.fragment.getActivity();
        // A detached fragment has no activity, so nothing is shown.
        if (activity == null) {
            return;
        }
        TtsManager.getInstance(activity).show(fragment.fragment.getString(R.string.td_test_result_tip));
        // Cleared after showing, so the tip appears once for each time the callback is installed.
        TtsManager.getInstance(activity).callback = null;
    }
}
