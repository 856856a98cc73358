package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.DialogInterface;

import lib.speech.core.helper.VolumeHelper;

class ResetTestDialogClick implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ResetTestDialogClick(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback is registered before the items reload, so the tip can show when the test
        // completes.
        VolumeHelper.getInstance(fragment.getActivity()).callback = new TdTestResultCallback(this);
        fragment.loadItems();
    }
}
