/*
 * Schedules daily reminders through ReminderManager and fires them by sending the PendingIntents
 * found among Robolectric's scheduled alarms. It checks the notification, its Snooze and Start
 * actions, and that the snooze alarm is still set after the cycle alarm re-arms the others. Each
 * delivered alarm starts a re-arm thread, so deliver polls until it finishes before alarms are
 * read again.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import taldemex.slimlegs.fatburning.stronglegs.activity.StartActivity;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

/** A reminder the app scheduled fires, and its Snooze outlives the re-arm that every alarm starts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderFireTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    /**
     * Kept so restoreZone can put back the default zone that freshProcess replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** A fresh process with no workout running; local time is noon so today's reminders and the snooze lie ahead. */
    @Before
    public void freshProcess() {
        BLDoActionActivity.isRunning = false;
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the current UTC hour, so local time falls in hour 12: 15:xx UTC
        // gives GMT-3, 00:xx gives GMT+12 and 23:xx gives GMT-11; %+d always prints the sign,
        // giving GMT+0 at 12:xx UTC.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private List<ScheduledAlarm> scheduled(String actionSuffix) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // endsWith keeps the suffixes apart: ".Reminder" does not match actions ending in
            // ".Reminder.cycle" or ".Reminder.snooze".
            if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(actionSuffix)) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** Sends a PendingIntent the app made and waits until the re-arm thread it starts has set the alarms again. */
    private void deliver(PendingIntent intent) throws Exception {
        // Clearing fcm_remove_time lets the loop below tell when the re-arm has written it again.
        ThirtyDayPrefs.putString2(context, "fcm_remove_time", "");
        intent.send();
        ShadowLooper.idleMainLooper();
        // Polls at most 300 times, 10 ms apart (about 3 s), until that preference is set and a
        // cycle alarm exists; on timeout it simply returns and the assertions decide.
        for (int i = 0; i < 300 && (ThirtyDayPrefs.getString2(context, "fcm_remove_time", "").isEmpty()
                || scheduled(".Reminder.cycle").isEmpty()); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void reminderNotifiesAndSnoozeSurvivesRearm() throws Exception {
        ReminderManager.getInstance().addReminder(context, "20:00");
        ReminderManager.getInstance().addReminder(context, "21:30");
        List<ScheduledAlarm> reminders = scheduled(".Reminder");
        // 20:00 and 21:30 both lie after local noon, so both are scheduled for today.
        assertEquals(2, reminders.size());

        deliver(reminders.get(0).operation);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 0, with Snooze first and Start second.
        Notification notification = shadowOf(nm).getNotification(0);
        assertEquals(2, notification.actions.length);
        assertEquals(context.getString(R.string.snooze), notification.actions[0].title.toString());
        assertEquals(context.getString(R.string.start), notification.actions[1].title.toString());
        assertEquals(StartActivity.class.getName(),
                shadowOf(notification.actions[1].actionIntent).getSavedIntent().getComponent().getClassName());

        // Taken before snoozing, so the snooze trigger time can be measured from it.
        long now = System.currentTimeMillis();
        deliver(notification.actions[0].actionIntent);
        assertEquals(0, shadowOf(nm).size());
        // Firing the cycle alarm re-arms the reminders; the one snooze alarm must still be set
        // afterwards.
        deliver(scheduled(".Reminder.cycle").get(0).operation);
        List<ScheduledAlarm> snooze = scheduled(".Reminder.snooze");
        assertEquals(1, snooze.size());
        // The snooze is due 30 minutes (1,800,000 ms) after now, with one minute of tolerance.
        assertEquals(30 * 60000, snooze.get(0).triggerAtTime - now, 60000);
    }
}
