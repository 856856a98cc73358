/*
 * Applies a date picked in the birthday dialog. It moves the date to the start of that day, saves
 * it as the user's birth date, shows it formatted in the birthday label and tells the activity
 * that settings changed.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.views.DatePickerDialogFragment;

import com.cylalor.thirtydaylib.utils.DateUtils;

class FitTimeListener implements DatePickerDialogFragment.OnDateSetListener {
    final FitActivity activity;

    FitTimeListener(FitActivity fitActivity) {
        this.activity = fitActivity;
    }

    @Override
    public void onDateSet(long timeMillis) {
        // Normalizing first means the field, the stored value and the label all use the same
        // start-of-day timestamp.
        this.activity.birthdayMillis = DateUtils.startOfDay(timeMillis);
        AppPrefs.setUserBirthDate(this.activity, this.activity.birthdayMillis);
        this.activity.text_birthday.setText(FitActivity.DATE_FORMAT.format(Long.valueOf(this.activity.birthdayMillis)));
        this.activity.onSettingsChanged();
    }
}
