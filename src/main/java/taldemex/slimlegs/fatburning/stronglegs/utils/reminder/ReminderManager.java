/*
 * Turns the stored reminder list into scheduled wake-ups: setAlarms reads the JSON under
 * "reminders", keeps selected entries, splits them into normal and special groups and passes each
 * to scheduleReminderList, which schedules through scheduleAlarmAt with request code base plus
 * index (2048 normal, 3048 special). Depending on the sound and vibrate settings this sets an
 * alarm, a job or both. Group sizes are stored so cancelAllAlarms can later cancel the same code
 * ranges, which is why each rescheduling path cancels before it sets. Other shared state is kept
 * in stored strings: per-day skip statuses, today's arrived times and times withheld from
 * scheduling. One lazily created instance is shared through getInstance.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;

import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;
import java.util.Calendar;

import taldemex.slimlegs.fatburning.stronglegs.service.ReminderJobService;

import app.settings.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderManager {
    private static ReminderManager instance;

    private ReminderManager() {
    }

    /**
     * synchronized makes the lazy creation happen once even with concurrent first calls.
     */
    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }

        return instance;
    }

    public static void cancelJob(Context context, int jobId) {
        // JobScheduler exists from API 21, so older devices have no jobs to cancel.
        if (Build.VERSION.SDK_INT >= 21) {
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.cancel(jobId);
        }

    }

    public boolean isInRemoveList(Context context, long time) {
        try {
            // An empty or unparsable value makes the JSONArray constructor throw, which is caught
            // and yields false.
            String json = ThirtyDayPrefs.getString2(context, "fcm_remove_time", "");
            JSONArray removeTimes = new JSONArray(json);

            for (int i = 0; i < removeTimes.length(); ++i) {
                // Matches exact milliseconds, as written by setAlarms from the computed reminder
                // times.
                if (time == removeTimes.optLong(i)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void addArrivedReminder(Context context, long time) {
        String json = ThirtyDayPrefs.getString2(context, "arrived_reminder", "");
        JSONArray arrived;
        if (TextUtils.isEmpty(json)) {
            arrived = new JSONArray();
        } else {
            try {
                arrived = new JSONArray(json);
            } catch (Exception e) {
                e.printStackTrace();
                arrived = null;
            }
        }

        // arrived is null only when the stored value failed to parse; then nothing is written and
        // the old string stays.
        if (arrived != null) {
            // only the times of today are kept
            JSONArray todayArrived = new JSONArray();

            // Times not from the current day are dropped before the new one is appended; a
            // repeated time is stored again, not merged.
            for (int i = 0; i < arrived.length(); ++i) {
                Long arrivedTime = arrived.optLong(i);
                if (AppUtils.isSameDay(arrivedTime, System.currentTimeMillis())) {
                    todayArrived.put(arrivedTime);
                }
            }

            todayArrived.put(time);
            ThirtyDayPrefs.putString2(context, "arrived_reminder", todayArrived.toString());
        }
    }

    public void scheduleAlarms(Context context, boolean ignoreCancelStatus, int reminderGroup) {
        this.rescheduleAlarms(context, ignoreCancelStatus, reminderGroup, true);
    }

    public int countActiveReminders(Context context) {
        String json = ThirtyDayPrefs.getString2(context, "reminders", "");
        int count = 0;
        // Skips parsing when no array was ever stored, such as the empty default.
        if (json.contains("[")) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject object = array.getJSONObject(i);
                    Reminder reminder = new Reminder(object);
                    // Counts every non-special entry, switched on or off, unlike setAlarms which
                    // keeps only selected ones.
                    if (!AppUtils.isSpecialCode(reminder.type)) {
                        ++count;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return count;
    }

    /**
     * With ignoreCancelStatus true no stored status is read and all three skip flags stay false.
     */
    public void rescheduleAlarms(Context context, boolean ignoreCancelStatus, int reminderGroup, boolean repeat) {
        boolean skipNormal = false;
        boolean skipNoAction = false;
        boolean skipSnooze = false;
        if (!ignoreCancelStatus) {
            // the statuses saved by cancelAlarmsWithStatus apply only on the day they were saved
            JSONArray statuses;
            try {
                // A missing record gives an empty string whose parse throws; it is caught and the
                // skips stay false. Only an array of exactly three booleans is used, in the order
                // normal, no-activity, snooze written by cancelAlarmsWithStatus.
                JSONObject object = new JSONObject(ThirtyDayPrefs.getString2(context, "reminder_cancel_type", ""));
                if (AppUtils.isSameDay(System.currentTimeMillis(), object.optLong("time"))
                        && (statuses = object.getJSONArray("statuse")) != null
                        && statuses.length() == 3) {
                    skipNormal = statuses.getBoolean(0);
                    skipNoAction = statuses.getBoolean(1);
                    skipSnooze = statuses.getBoolean(2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Cancelling first uses the counts stored by the previous pass, before setAlarms
        // overwrites them.
        this.cancelAllAlarms(context, reminderGroup);
        this.setAlarms(context, reminderGroup, skipNormal, skipNoAction, skipSnooze, repeat);
    }

    /**
     * Any stored reminder counts, switched on or not, if its hour, minute and weekday flag match
     * time.
     */
    public boolean hasReminderAt(Context context, long time) {
        String json = ThirtyDayPrefs.getString2(context, "reminders", "");

        try {
            JSONArray array = new JSONArray(json);
            boolean found = false;

            for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.getJSONObject(i);
                Reminder reminder = new Reminder();
                reminder.readJson(object);
                if (reminder.shouldRingAt(context, time)) {
                    return true;
                }
            }

            return found;
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty or corrupt stored list means no reminder.
            return false;
        }
    }

    public synchronized void cancelAlarmsWithStatus(Context context, int reminderGroup, boolean skipNormal, boolean skipNoAction, boolean skipSnooze) {
        try {
            JSONObject object = new JSONObject();
            // The save time lets rescheduleAlarms ignore these statuses from the next day on.
            object.put("time", System.currentTimeMillis());
            JSONArray statuses = new JSONArray();
            statuses.put(skipNormal);
            statuses.put(skipNoAction);
            statuses.put(skipSnooze);
            // The key "statuse" must match the one read in rescheduleAlarms.
            object.put("statuse", statuses);
            ThirtyDayPrefs.putString2(context, "reminder_cancel_type", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.cancelAllAlarms(context, reminderGroup);
        this.setAlarms(context, reminderGroup, skipNormal, skipNoAction, skipSnooze, true);
    }

    /**
     * reminderGroup 0 handles both groups, 1 only normal and 2 only special; any other value
     * schedules no reminder but still rewrites the withheld-time list and the cycle checks.
     * Nothing at all happens when no list was stored.
     */
    public void setAlarms(Context context, int reminderGroup, boolean skipNormal, boolean skipNoAction, boolean skipSnooze, boolean repeat) {
        Log.e("fcm", "setAlarm:" + skipNormal + "::" + skipNoAction + "::" + skipSnooze);
        String json = ThirtyDayPrefs.getString2(context, "reminders", "");
        if (json.contains("[")) {
            ArrayList<Reminder> normalReminders = new ArrayList<>();
            ArrayList<Reminder> specialReminders = new ArrayList<>();
            JSONArray removeTimes = new JSONArray();

            try {
                JSONArray array = new JSONArray(json);

                for (int i = 0; i < array.length(); ++i) {
                    JSONObject object = array.getJSONObject(i);
                    Reminder reminder = new Reminder(object);
                    // Switched-off reminders are neither scheduled nor counted, so stored counts
                    // cover only selected ones.
                    if (reminder.isSelected) {
                        if (AppUtils.isSpecialCode(reminder.type)) {
                            specialReminders.add(reminder);
                        } else {
                            normalReminders.add(reminder);
                        }
                    }
                }

                long now = DateUtils.now();
                boolean normalAlarm = true;
                Long nextNoActionTime = ThirtyDayPrefs.getLong2(context, "reminder_next_noaction_time", -1L);
                // normalAlarm ends false when the stored next no-activity time falls on the
                // current day or the day before, and true otherwise, including when none is stored
                // (-1). Example: yesterday 20:00 plus one day lands on today, so normal reminders
                // are held back for this pass.
                if (nextNoActionTime > 0L) {
                    if (!AppUtils.isSameDay(nextNoActionTime, now)) {
                        normalAlarm = AppUtils.isSameDay(nextNoActionTime + 86400000L, now);
                    }

                    normalAlarm = !normalAlarm;
                }

                if (reminderGroup == 0) {
                    this.scheduleReminderList(context, 2048, normalReminders, normalAlarm, skipNormal, skipNoAction, skipSnooze, removeTimes);
                    this.scheduleReminderList(context, 3048, specialReminders, normalAlarm, skipNormal, skipNoAction, skipSnooze, removeTimes);
                    // cancelAllAlarms reads these counts on the next pass to cancel codes from
                    // 2048 and 3048 onward.
                    ThirtyDayPrefs.putIntAsync(context, "reminders_num", normalReminders.size());
                    ThirtyDayPrefs.putIntAsync(context, "reminders_stretch_num", specialReminders.size());
                } else if (reminderGroup == 2) {
                    this.scheduleReminderList(context, 3048, specialReminders, normalAlarm, skipNormal, skipNoAction, skipSnooze, removeTimes);
                    ThirtyDayPrefs.putIntAsync(context, "reminders_stretch_num", specialReminders.size());
                } else if (reminderGroup == 1) {
                    this.scheduleReminderList(context, 2048, normalReminders, normalAlarm, skipNormal, skipNoAction, skipSnooze, removeTimes);
                    ThirtyDayPrefs.putIntAsync(context, "reminders_num", normalReminders.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("fcm", "FCM_REMOVE_TIME" + removeTimes.toString());
            // Replaces the previous list, so it holds only times withheld in this pass.
            ThirtyDayPrefs.putString2(context, "fcm_remove_time", removeTimes.toString());
            // Both cycle checks use request code 1025, which cancelAllAlarms cancels for every
            // group.
            this.scheduleAlarmAt(context, 11L, "taldemex.slimlegs.fatburning.stronglegs.Reminder.cycle", 1025, false);
            this.scheduleAlarmAt(context, 23L, "taldemex.slimlegs.fatburning.stronglegs.Reminder.cycle", 1025, false);
        }
    }

    /**
     * Computes today's occurrence of each reminder and schedules it for tomorrow, today or not at
     * all; request codes run from baseId up to baseId plus the list size that setAlarms stores.
     */
    private void scheduleReminderList(Context context, int baseId, ArrayList<Reminder> reminders, boolean normalAlarm, boolean skipNormal, boolean skipNoAction, boolean skipSnooze, JSONArray removeTimes) {
        for (int i = 0; i < reminders.size(); ++i) {
            Reminder reminder = reminders.get(i);
            if (reminder.isSelected) {
                int hour = reminder.hour;
                int minute = reminder.minute;
                Calendar calendar = Calendar.getInstance();
                // DAY_OF_WEEK is read before the time fields change; 1 is Sunday and 7 Saturday.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long time = calendar.getTimeInMillis();

                try {
                    // Normal reminders are skipped entirely when normalAlarm is false; special
                    // ones are not.
                    if (AppUtils.isSpecialCode(reminder.type) || normalAlarm) {
                        if (time < System.currentTimeMillis()) {
                            // today's time has passed, so the reminder goes off tomorrow
                            boolean[] repeatDays = reminder.repeat;
                            // DAY_OF_WEEK runs 1 to 7 while repeat runs 0 to 6 from Sunday, so
                            // today's DAY_OF_WEEK is already tomorrow's index. Example: Wednesday
                            // is 4, which indexes Thursday; Saturday is 7, which wraps to 0,
                            // Sunday.
                            int tomorrow = dayOfWeek;
                            if (dayOfWeek > 6) {
                                tomorrow = 0;
                            }

                            if (repeatDays[tomorrow]) {
                                this.scheduleAlarmAt(context, time + 86400000L, "taldemex.slimlegs.fatburning.stronglegs.Reminder", baseId + i, false);
                            }
                        } else if ((AppUtils.isSpecialCode(reminder.type) || (skipNormal && reminders.size() <= 1)) && (reminder.type != -2 || skipNoAction) && (reminder.type != -3 || skipSnooze)) {
                            removeTimes.put(time);
                        } else {
                            boolean[] repeatDays = reminder.repeat;
                            // Subtracting one turns DAY_OF_WEEK into today's repeat index.
                            dayOfWeek += -1;
                            if (repeatDays[dayOfWeek]) {
                                this.scheduleAlarmAt(context, time, "taldemex.slimlegs.fatburning.stronglegs.Reminder", baseId + i, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void scheduleAlarm(Context context, long time, String action, int requestCode) {
        this.scheduleAlarmAt(context, time, action, requestCode, true);
    }

    /**
     * Returns early when the final time has passed or, for the cycle sentinels, when the current
     * hour equals that sentinel hour.
     */
    public void scheduleAlarmAt(Context context, long time, String action, int requestCode, boolean repeat) {

        Calendar calendar = Calendar.getInstance();
        // 11 and 23 stand for the daily checks at a random minute of that hour
        if (time == 11L) {
            int minute = AppUtils.randomInt(60);
            if (calendar.get(Calendar.HOUR_OF_DAY) == 11) {
                return;
            }
            Calendar target = Calendar.getInstance();
            target.set(Calendar.HOUR_OF_DAY, 11);
            target.set(Calendar.MINUTE, minute);
            target.set(Calendar.SECOND, 0);
            target.set(Calendar.MILLISECOND, 0);

            time = target.getTimeInMillis();

            // Example: at 14:30 the 11 sentinel gives today 11:mm, which has passed, so it moves
            // to tomorrow 11:mm.
            if (time < System.currentTimeMillis() || calendar.get(Calendar.HOUR_OF_DAY) == 11) {
                time += 86400000L;
            }
        } else if (time == 23L) {
            int minute = AppUtils.randomInt(60);
            if (calendar.get(Calendar.HOUR_OF_DAY) == 23) {
                return;
            }
            Calendar target = Calendar.getInstance();
            target.set(Calendar.HOUR_OF_DAY, 23);
            target.set(Calendar.MINUTE, minute);
            target.set(Calendar.SECOND, 0);
            target.set(Calendar.MILLISECOND, 0);

            time = target.getTimeInMillis();

            if (time < System.currentTimeMillis() || calendar.get(Calendar.HOUR_OF_DAY) == 23) {
                time += 86400000L;
            }

        }

        // A past time, such as a reminder computed for a day already gone, is dropped rather than
        // handed to AlarmManager.
        if (time < System.currentTimeMillis()) {
            return;
        }

        // Sound and vibrate are checked independently, so the alarm, the job, both or neither may
        // be set.
        if (AppSettings.getInstance().soundEnabled) {
            Intent intent = new Intent(context, Receiver.class);
            intent.setAction(action);
            intent.putExtra("id", requestCode);
            intent.putExtra("setTime", time);
            intent.putExtra("type", "Alarm");
            // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and action and
            // replaces its extras, so setting the same code again replaces that alarm rather than
            // adding one.
            PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
        }

        if (AppSettings.getInstance().vibrateEnabled) {
            scheduleJob(context, action, requestCode, time);
        }
    }

    /**
     * The alarm's request code doubles as job id, which lets cancelAlarmRange cancel both with one
     * id.
     */
    public static void scheduleJob(Context context, String action, int jobId, long time) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                long now = System.currentTimeMillis();
                PersistableBundle extras = new PersistableBundle();
                extras.putLong("setTime", time);
                extras.putString("action", action);
                ComponentName service = new ComponentName(context, ReminderJobService.class);
                JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // Minimum latency is the delay until time and the deadline allows ten seconds
                // more; scheduling an id already pending replaces that job.
                JobInfo jobInfo = (new JobInfo.Builder(jobId, service)).setExtras(extras).setMinimumLatency(time - now).setOverrideDeadline(time - now + 10000L).setRequiredNetworkType(1).build();
                scheduler.schedule(jobInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Counts default to 0, so no range is cancelled before a scheduling pass has stored one. The
     * cycle check is cancelled for every group; a pending snooze is left to ring.
     */
    public void cancelAllAlarms(Context context, int reminderGroup) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (reminderGroup == 0) {
                this.cancelAlarmRange(context, alarmManager, ThirtyDayPrefs.getInt2(context, "reminders_num", 0), 2048);
                this.cancelAlarmRange(context, alarmManager, ThirtyDayPrefs.getInt2(context, "reminders_stretch_num", 0), 3048);
            } else if (reminderGroup == 2) {
                this.cancelAlarmRange(context, alarmManager, ThirtyDayPrefs.getInt2(context, "reminders_stretch_num", 0), 3048);
            } else if (reminderGroup == 1) {
                this.cancelAlarmRange(context, alarmManager, ThirtyDayPrefs.getInt2(context, "reminders_num", 0), 2048);
            }

            // Extras are not part of PendingIntent matching, so this matches the cycle alarm set
            // by scheduleAlarmAt with the same action and code 1025.
            Intent intent = new Intent(context, Receiver.class);
            intent.setAction("taldemex.slimlegs.fatburning.stronglegs.Reminder.cycle");
            intent.putExtra("id", 1025);
            PendingIntent sender = PendingIntent.getBroadcast(context, 1025, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(sender);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels codes baseId to baseId + count - 1, each as an alarm and a job; a stored count of 3
     * at base 2048 cancels 2048, 2049 and 2050.
     */
    private void cancelAlarmRange(Context context, AlarmManager alarmManager, int count, int baseId) {
        Intent intent = new Intent(context, Receiver.class);

        // One Intent is reused; only the id extra changes between rounds and it does not affect
        // matching.
        for (int i = 0; i < count; ++i) {
            intent.setAction("taldemex.slimlegs.fatburning.stronglegs.Reminder");
            int id = i + baseId;
            intent.putExtra("id", id);
            PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(sender);
            cancelJob(context, id);
        }

    }

    /**
     * Parses time as hour:minute and appends a switched-on reminder for all seven days with the
     * default normal type. Example: "7:30" gives 7 and 30; "7:3a", or a string without a colon,
     * leaves both at -1.
     */
    public void addReminder(Context context, String time) {
        int hour = -1;
        int minute;
        if (!TextUtils.isEmpty(time) && time.contains(":")) {
            String[] parts = time.split(":");
            time = parts[0];
            String minutePart = parts[1];
            if (TextUtils.isDigitsOnly(time) && TextUtils.isDigitsOnly(minutePart)) {
                hour = Integer.parseInt(time);
                minute = Integer.parseInt(minutePart);
            } else {
                minute = -1;
            }
        } else {
            minute = -1;
        }

        ArrayList<Reminder> reminders = new ArrayList<>();
        String json = ThirtyDayPrefs.getString2(context, "reminders", "");
        if (json.contains("[")) {
            try {
                JSONArray array = new JSONArray(json);

                for (int i = 0; i < array.length(); ++i) {
                    JSONObject object = array.getJSONObject(i);
                    reminders.add(new Reminder(object));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Reminder newReminder = new Reminder();
        newReminder.repeat[0] = true;
        newReminder.repeat[1] = true;
        newReminder.repeat[2] = true;
        newReminder.repeat[3] = true;
        newReminder.repeat[4] = true;
        newReminder.repeat[5] = true;
        newReminder.repeat[6] = true;
        newReminder.isSelected = true;
        newReminder.hour = hour;
        newReminder.minute = minute;
        JSONArray result = new JSONArray();

        // The stored list is rebuilt from the parsed entries with the new one appended last.
        for (Reminder reminder : reminders) {
            result.put(reminder.toJson());
        }

        result.put(newReminder.toJson());
        ThirtyDayPrefs.putString2(context, "reminders", result.toString());
        // ignoreCancelStatus true means a skip saved earlier today cannot hold back the new
        // reminder.
        getInstance().scheduleAlarms(context, true, 1);
    }

    /**
     * The empty string written here is what isNotArrived treats as nothing arrived.
     */
    public void clearArrivedReminders(Context context) {
        if (context != null) {
            ThirtyDayPrefs.putString2(context, "arrived_reminder", "");
        }

    }

    /**
     * Returns true when nothing is stored, when the value does not parse, when no stored time is
     * from the current day, or when time is not among today's times. The pruned list is not
     * written back; addArrivedReminder prunes on its next call.
     */
    public boolean isNotArrived(Context context, long time) {
        String json = ThirtyDayPrefs.getString2(context, "arrived_reminder", "");
        boolean empty = TextUtils.isEmpty(json);
        if (empty) {
            return true;
        } else {
            JSONArray arrived = new JSONArray();

            try {
                JSONArray parsed = new JSONArray(json);
                arrived = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONArray todayArrived = new JSONArray();

            for (int i = 0; i < arrived.length(); ++i) {
                Long arrivedTime = arrived.optLong(i);
                if (AppUtils.isSameDay(arrivedTime, System.currentTimeMillis())) {
                    todayArrived.put(arrivedTime);
                }
            }

            if (todayArrived.length() == 0) {
                return true;
            } else {
                boolean notArrived = true;
                for (int i = 0; i < todayArrived.length(); ++i) {
                    if (todayArrived.optLong(i) == time) {
                        notArrived = false;
                    }

                }

                return notArrived;
            }
        }
    }
}
