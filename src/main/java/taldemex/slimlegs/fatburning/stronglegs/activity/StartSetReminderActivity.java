/*
 * First-start reminder screen, opened from plan selection when the reminder A/B test is on. The
 * user picks an hour and a minute; Next stores a daily reminder at that time, marks plan selection
 * as done and opens the main screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Intent;

import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;
import taldemex.slimlegs.fatburning.stronglegs.views.CycleWheelView;

public class StartSetReminderActivity extends BaseActivity {
    /**
     * Defaults to 20:00; the wheel listeners update these fields as the user scrolls.
     */
    int hour = 20;
    int minute = 0;
    private CycleWheelView hourPicker;
    private CycleWheelView minutePicker;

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
        // Label index equals the value (24 hours, 60 minutes), so setSelection(hour) with 20
        // selects "20".
        hourPicker.setLabels(twoDigitLabels(24));
        hourPicker.setSelection(hour);
        minutePicker.setLabels(twoDigitLabels(60));
        minutePicker.setSelection(minute);
    }

    @Override
    public void setListeners() {
        hourPicker.setOnWheelSelectListener(new ReminderHourListener(this));
        minutePicker.setOnWheelSelectListener(new ReminderMinuteListener(this));
        findViewById(R.id.reminder_next).setOnClickListener(v -> {
            // The time is stored without zero padding, so 20 and 5 are stored as "20:5".
            ReminderManager.getInstance().addReminder(this, hour + ":" + minute);
            // Marks plan selection as done before the main screen opens.
            AppPrefs.putBoolean(this, "new_user_main_planselect", true);
            Intent intent = new Intent(this, LWIndexActivity.class);
            // Passes the caller's flag on, or false when it was not set.
            intent.putExtra("EXTRA_FROM_MAIN_ACTIVITY", getIntent().getBooleanExtra("EXTRA_FROM_MAIN_ACTIVITY", false));
            startActivity(intent);
            // Finishing keeps back from returning to this screen.
            finish();
        });
    }

    private static List<String> twoDigitLabels(int count) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < count; i++)
            labels.add(String.format(Locale.ENGLISH, "%02d", i));
        return labels;
    }

    @Override
    public String getScreenName() {
        return "新用户设置提醒页面";
    }
}
