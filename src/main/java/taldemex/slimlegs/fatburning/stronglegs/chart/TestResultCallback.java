package taldemex.slimlegs.fatburning.stronglegs.chart;

import lib.speech.core.helper.VolumeHelper;
import taldemex.slimlegs.fatburning.stronglegs.R;

class TestResultCallback implements VolumeHelper.Callback {
    final SettingFragment fragment;

    TestResultCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // Skipped once detached, because getActivity and getString need an attached fragment.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        try {
            VolumeHelper.getInstance(fragment.getActivity()).show(fragment.getString(R.string.test_result_tip));
            // Clearing the callback after the tip means the tip shows once per registration.
            // Failures are logged.
            VolumeHelper.getInstance(fragment.getActivity()).callback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
