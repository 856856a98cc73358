/*
 * Dialog handler that saves the chosen gender, rebuilds the settings list and closes the dialog,
 * then restarts the index activity on tab 3.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;

class GenderDialogClick implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    GenderDialogClick(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!fragment.isAdded()) {
            return;
        }
        // The stored value is the item index plus one, so the first choice (which = 0) is saved as
        // 1.
        ThirtyDayPrefs.putIntAsync(fragment.getActivity(), "user_gender", which + 1);
        fragment.loadItems();
        fragment.adapter.notifyDataSetChanged();
        try {
            // A failed dismiss is only logged, so the activity restart below still happens.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.getActivity().finish();
        Intent intent = new Intent(fragment.getActivity(), LWIndexActivity.class);
        intent.putExtra("TAG_TAB", 3);
        fragment.startActivity(intent);
    }
}
