/*
 * Drives the reminder settings screen and the reminder scheduler under Robolectric. Each test
 * checks two things: the reminders stored as a JSON array under the "reminders" preference, and
 * the alarms left in the shadow AlarmManager. Before each test the default time zone is pinned so
 * the local clock reads around noon, which puts one fixed set of times both before and after now;
 * the zone is put back afterwards. The screen test taps through add, edit, repeat-day, switch and
 * delete, rebuilding the list rows after each change. The scheduler tests write reminders
 * directly, call ReminderManager, and read back which alarms are armed and for which day.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.resources.WorkoutManager;

import taldemex.slimlegs.fatburning.stronglegs.activity.SettingReminder;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

/** The reminder list, and the reminder rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The default zone before the test, kept for restoreZone; TimeZone.setDefault changes it for
     * the whole JVM, so later tests would otherwise run in the shifted zone.
     */
    private TimeZone zone;

    /** Puts the local clock near noon, so "later today" and "earlier today" both exist whenever this runs. */
    @Before
    public void noonNow() {
        zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Hours to add to UTC to reach 12. At 09:40 UTC the offset is 3 and "GMT+3" gives 12:40
        // local; at 20:10 UTC it is -8, "GMT" + -8 reads "GMT-8", giving 12:10. The offset stays
        // within -11 to +12.
        int offset = 12 - utcHour;
        TimeZone.setDefault(TimeZone.getTimeZone(offset >= 0 ? "GMT+" + offset : "GMT" + offset));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Casts the most recent dialog, so it is only called right after a step that opens an
     * AlertDialog.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the latest dialog, which must be the time picker, to hour:minute and confirms it;
     * idling the main looper then runs what the confirm posts, so the store and the list are
     * updated before the caller asserts.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickOk() {
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the reminders back in stored order; a missing preference falls back to "[]" and yields
     * an empty list.
     */
    private List<Reminder> stored() throws Exception {
        JSONArray array = new JSONArray(ThirtyDayPrefs.getString2(context, "reminders", "[]"));
        List<Reminder> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(new Reminder(array.getJSONObject(i)));
        return list;
    }

    /** Reminder alarms (not the daily re-arm) held by the given contexts' AlarmManagers, as "H:M", "+1" when due tomorrow. */
    private static List<String> reminderAlarms(Context... contexts) {
        List<String> times = new ArrayList<>();
        // Today's day of the year, compared with each alarm's day to mark those due after
        // midnight; December 31 against January 1 still differs, so "+1" holds at year end.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        for (Context c : contexts) {
            for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
                // Skips every alarm whose PendingIntent action is not the reminder one, which
                // leaves out the daily re-arm alarm.
                if (!"taldemex.slimlegs.fatburning.stronglegs.Reminder".equals(shadowOf(a.operation).getSavedIntent().getAction())) continue;
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(a.triggerAtTime);
                // Each reminder alarm must fall within the next 24 hours, so a reminder whose next
                // ticked time is further off must have no alarm at all.
                assertTrue(a.triggerAtTime - System.currentTimeMillis() < 86400000L);
                // Hour and minute are not zero-padded: 18:00 today becomes "18:0" and 08:05
                // tomorrow "8:5+1".
                times.add(at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE)
                        + (at.get(Calendar.DAY_OF_YEAR) == today ? "" : "+1"));
            }
        }
        return times;
    }

    /**
     * Has the shadow list build its child views so getChildAt returns rows; call it again after
     * each change, since rows built earlier can show old data.
     */
    private static ListView rows(SettingReminder screen) {
        ListView list = screen.findViewById(R.id.reminder_list);
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Rows are ordered by time, so 07:30, added second, shows first. The stored array follows the
     * same order, so index 0 there is 07:30 until it is deleted.
     */
    @Test
    public void reminderListAddsEditsSwitchesDeletesAndRearmsOnLeaving() throws Exception {
        ActivityController<SettingReminder> c = Robolectric.buildActivity(SettingReminder.class,
                new Intent(context, SettingReminder.class)).setup();
        SettingReminder screen = c.get();
        screen.findViewById(R.id.btn_add).performClick();
        pickTime(20, 15);
        clickOk();                                  // the new row's repeat days: all week
        Thread.sleep(1100);                         // the picker ignores a second pick within a second
        screen.findViewById(R.id.btn_add).performClick();
        pickTime(7, 30);
        clickOk();
        assertEquals(2, stored().size());
        ListView list = rows(screen);
        assertEquals("7:30 AM", ((TextView) list.getChildAt(0).findViewById(R.id.select_time)).getText().toString());

        list.getChildAt(1).findViewById(R.id.select_time).performClick();   // 20:15 -> 21:45
        pickTime(21, 45);
        list = rows(screen);
        list.getChildAt(0).findViewById(R.id.repeat_layout).performClick(); // 07:30: drop Sunday
        // Clicking item 0 unticks Sunday (repeat[0]) and leaves Monday (repeat[1]) ticked, as the
        // asserts below check.
        ListView days = latestAlert().getListView();
        shadowOf(days).populateItems();
        shadowOf(days).performItemClick(0);
        clickOk();
        list = rows(screen);
        assertEquals("9:45 PM", ((TextView) list.getChildAt(1).findViewById(R.id.select_time)).getText().toString());
        assertFalse(stored().get(0).repeat[0]);
        assertTrue(stored().get(0).repeat[1]);

        list.getChildAt(1).findViewById(R.id.isSelected).performClick();     // off
        assertFalse(stored().get(1).isSelected);
        // With the local clock near noon, 21:45 is still ahead today, so a kept alarm for the
        // switched-off reminder would read "21:45" without "+1".
        assertFalse(reminderAlarms(screen).contains("21:45"));
        rows(screen).getChildAt(1).findViewById(R.id.isSelected).performClick(); // on again
        assertTrue(stored().get(1).isSelected);

        // Deleting asks for confirmation; once clickOk accepts it, only the 21:45 reminder
        // remains.
        rows(screen).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        clickOk();
        assertEquals(1, stored().size());
        assertEquals(21, stored().get(0).hour);

        AlarmManager am = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        // Clears every alarm the screen set, so the alarm checked below can only come from what
        // the screen does while it is paused, stopped and destroyed.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) am.cancel(a.operation);
        c.pause().stop().destroy();
        // Reads both the screen's and the application's AlarmManager; together they must hold
        // exactly one reminder alarm, for the reminder still switched on.
        assertEquals(List.of("21:45"), reminderAlarms(screen, context));
    }

    /** A reminder at hour:minute, switched on or off, repeating on the given day indexes (0 = Sunday). */
    private static Reminder reminder(int hour, int minute, boolean on, int... days) {
        Reminder r = new Reminder();
        r.hour = hour;
        r.minute = minute;
        r.isSelected = on;
        for (int d : days) r.repeat[d] = true;
        return r;
    }

    @Test
    public void alarmIsSetForTheNextTickedTimeOfASwitchedOnReminder() throws Exception {
        // Calendar counts Sunday as 1, so subtracting one gives the 0 = Sunday index that
        // Reminder.repeat uses; a Wednesday, 4, becomes 3, and tomorrow wraps from 6 to 0.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1, tomorrow = (today + 1) % 7;
        int[] week = {0, 1, 2, 3, 4, 5, 6};
        JSONArray list = new JSONArray()
                .put(reminder(18, 0, true, week).toJson())          // later today
                .put(reminder(8, 5, true, week).toJson())           // passed: tomorrow
                .put(reminder(8, 10, true, today).toJson())         // passed, tomorrow not ticked
                .put(reminder(18, 15, true, tomorrow).toJson())     // today not ticked
                .put(reminder(18, 20, false, week).toJson());       // switched off
        ThirtyDayPrefs.putString2(context, "reminders", list.toString());
        ReminderManager.getInstance().scheduleAlarms(context, true, 0);
        // With now near noon, 08:10 ticked only today has passed, and 18:15 ticked only tomorrow
        // is about 30 hours off, beyond the 24 hours reminderAlarms allows. Neither of them is
        // armed, and the switched-off reminder never is.
        assertEquals(List.of("18:0", "8:5+1"), reminderAlarms(context));
    }

    @Test
    public void workoutDropsTodaysOnlyReminderAndARestDayKeepsItsOwnSilent() {
        ReminderManager.getInstance().addReminder(context, "18:30");   // as the result screen's dialog adds it
        assertEquals(List.of("18:30"), reminderAlarms(context));
        WorkoutManager.getInstance(context).listener.onFinish();       // a workout ends today
        assertEquals(List.of(), reminderAlarms(context));
        ReminderManager.getInstance().rescheduleAlarms(context, false, 0, false);   // a re-arm later the same day
        assertEquals(List.of(), reminderAlarms(context));

        ReminderManager.getInstance().addReminder(context, "19:45");   // with two reminders, both stay
        WorkoutManager.getInstance(context).listener.onFinish();
        assertEquals(List.of("18:30", "19:45"), reminderAlarms(context));

        // the result screen marks a finished day followed by a rest day: no normal reminder that day nor the rest day
        long now = System.currentTimeMillis();
        // With the "reminder_next_noaction_time" mark one day back, no reminder alarm is armed;
        // moved two days back, both reminders are armed again.
        ThirtyDayPrefs.putLong2(context, "reminder_next_noaction_time", now - 86400000L);
        ReminderManager.getInstance().scheduleAlarms(context, true, 0);
        assertEquals(List.of(), reminderAlarms(context));
        ThirtyDayPrefs.putLong2(context, "reminder_next_noaction_time", now - 2 * 86400000L);
        ReminderManager.getInstance().scheduleAlarms(context, true, 0);
        assertEquals(List.of("18:30", "19:45"), reminderAlarms(context));
    }
}
