package taldemex.slimlegs.fatburning.stronglegs.activity;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.views.TimePicker;

import com.cylalor.thirtydaylib.utils.DateUtils;

/**
 * Stores the picked date as start of day and shows it.
 */
class FitTimeListener implements TimePicker.OnTimeSelectListener {
    final FitActivity activity;

    FitTimeListener(FitActivity fitActivity) {
        this.activity = fitActivity;
    }

    @Override
    public void onTimeSelected(long timeMillis) {
        // Rounded to the start of the day so the saved birth date carries no time of day.
        this.activity.fitTime = DateUtils.startOfDay(timeMillis);
        AppPrefs.setUserBirthDate(this.activity, this.activity.fitTime);
        // Shown with the activity's shared time format.
        this.activity.timeText.setText(FitActivity.TIME_FORMAT.format(Long.valueOf(this.activity.fitTime)));
        this.activity.refreshDisplay();
    }
}
