/*
 * Handles a choice in the unit dialog. Items 0 and 1 are saved as the weight unit, then a
 * WeightSetDialog opens for the stored date, the scroll listener is notified and the current time
 * is recorded under last_update_user_status_time.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.DialogInterface;

import java.util.Date;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog.WeightSetDialog;

class UnitChoiceListener implements DialogInterface.OnClickListener {

    final WeightChartFragment fragment;
    final Date date;

    UnitChoiceListener(WeightChartFragment fragment, Date date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other which value, such as a dialog button constant, skips straight to dismissing.
        if (which == 0 || which == 1) {
            AppPrefs.setWeightUnit(fragment.activity, which);
            WeightSetDialog dialog1 = new WeightSetDialog(fragment.activity, fragment);
            dialog1.setSelectedDate(date);
            dialog1.show();
            if(fragment.getScrollListener() != null) fragment.getScrollListener().onChanged();
            AppPrefs.putLong(fragment.getActivity(), "last_update_user_status_time", System.currentTimeMillis());
        }
        // Runs for every which value, so the chooser closes whether or not a unit was picked.
        dialog.dismiss();
    }
}
