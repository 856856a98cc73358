/*
 * Hosts ReminderFragment as the reminder-time settings screen. When it is opened with
 * from_notification true, onCreate logs an analytics event built from the device language and the
 * stored curr_reminder_tip. The back key and the up button share one exit path: if the screen was
 * opened from a notification while LWIndexActivity is not active, that activity is started first,
 * then this screen finishes.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.chart.ReminderFragment;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.storage.FragmentHelper;

public class SettingReminder extends BaseActivity {

    private boolean fromNotification = false;

    @Override
    public String getScreenName() {
        return "定时设定页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so only intents that set from_notification log the event and may
        // relaunch LWIndexActivity on exit.
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
            if(fromNotification) {
                // Any exception while reading the locale or the preference, or while sending the
                // event, is printed and ignored, so the screen still opens.
                try {
                    String localCountry = getResources().getConfiguration().locale.getLanguage();
                    String reminderTip= AppPrefs.getString(this, "curr_reminder_tip", "");
                    // The action text ends with the language code, and the label is the stored
                    // tip, or empty when none was saved.
                    AnalyticsUtils.trackEvent(this, "新提醒", "点击setting"+ localCountry, reminderTip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Places a new ReminderFragment in R.id.frameLayout, which does the settings work.
        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.frameLayout, new ReminderFragment(),
                "ReminderFragment");
    }

    @Override
    public void setListeners() {
        getSupportActionBar().setTitle(getString(R.string.remind_time_setting));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_time_setting;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Starting LWIndexActivity here means that leaving a notification-opened screen still
            // lands in the app when its main screen is not running.
            if(fromNotification && !LWIndexActivity.isActive){
                Intent inte = new Intent(this, LWIndexActivity.class);
                inte.putExtra(LWIndexActivity.FROM_DESKTOP_EXTRA, false);
                startActivity(inte);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Takes the same exit as the back key in onKeyDown.
        if (item.getItemId() == android.R.id.home) {
            if(fromNotification && !LWIndexActivity.isActive){
                Intent inte = new Intent(this, LWIndexActivity.class);
                inte.putExtra(LWIndexActivity.FROM_DESKTOP_EXTRA, false);
                startActivity(inte);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
