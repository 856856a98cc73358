package taldemex.slimlegs.fatburning.stronglegs.chart;

import androidx.fragment.app.FragmentActivity;

import lib.speech.core.helper.VolumeHelper;
import taldemex.slimlegs.fatburning.stronglegs.R;

class TdTestResultCallback implements VolumeHelper.Callback {
    final ResetTestDialogClick fragment;

    TdTestResultCallback(ResetTestDialogClick fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // Reaches the settings fragment through the dialog listener that registered this callback.
        FragmentActivity activity = fragment.fragment.getActivity();
        // A detached fragment returns here and leaves the callback registered.
        if (activity == null) {
            return;
        }
        VolumeHelper.getInstance(activity).show(fragment.fragment.getString(R.string.td_test_result_tip));
        VolumeHelper.getInstance(activity).callback = null;
    }
}
