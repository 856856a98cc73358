/*
 * Dialog button handler for the settings fragment: it wipes stored app data, finishes the current
 * activity and starts the index activity.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.DialogInterface;
import android.content.Intent;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

class ClearDataDialogClick implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ClearDataDialogClick(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A detached fragment has no activity, so clearing and restarting would fail; the click is
        // ignored instead.
        if (!fragment.isAdded()) {
            return;
        }
        DimenUtils.clearData(fragment.getActivity());
        fragment.getActivity().finish();
        Intent intent = new Intent(fragment.getActivity(), LWIndexActivity.class);
        fragment.startActivity(intent);
    }
}
