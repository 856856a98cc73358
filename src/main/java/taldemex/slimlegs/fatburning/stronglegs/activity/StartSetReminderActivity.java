/*
 * First-start reminder screen, opened from plan selection when the reminder A/B test is on. The
 * user picks an hour and a minute; Next stores a daily reminder at that time, marks plan selection
 * as done and opens the main screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Intent;
import android.widget.NumberPicker;

import com.cylalor.thirtydaylib.base.BaseActivity;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

public class StartSetReminderActivity extends BaseActivity {
    int hour = 20;
    int minute = 0;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_set_reminder;
    }

    @Override
    public void initViews() {
        hourPicker = findViewById(R.id.reminder_hour);
        minutePicker = findViewById(R.id.reminder_minute);
    }

    @Override
    public void initData() {
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hour);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minute);
    }

    @Override
    public void setListeners() {
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> hour = newVal);
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> minute = newVal);
        findViewById(R.id.reminder_next).setOnClickListener(v -> {
            ReminderManager.getInstance().addReminder(this, hour + ":" + minute);
            AppPrefs.putBoolean(this, "new_user_main_planselect", true);
            Intent intent = new Intent(this, LWIndexActivity.class);
            intent.putExtra("EXTRA_FROM_MAIN_ACTIVITY", getIntent().getBooleanExtra("EXTRA_FROM_MAIN_ACTIVITY", false));
            startActivity(intent);
            finish();
        });
    }

    @Override
    public String getScreenName() {
        return "新用户设置提醒页面";
    }
}
