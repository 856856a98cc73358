/*
 * TTS completion callback for the settings fragment that shows a test-result tip and then removes
 * itself from TtsManager.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import app.speech.tts.engine.TtsManager;
import taldemex.slimlegs.fatburning.stronglegs.R;

class TestResultCallback implements TtsManager.Callback {
    final SettingFragment fragment;

    TestResultCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // Skipped when detached, because getString needs an attached fragment; any failure while
        // showing is logged.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        try {
            TtsManager.getInstance(fragment.getActivity()).show(fragment.getString(R.string.test_result_tip));
            TtsManager.getInstance(fragment.getActivity()).callback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
