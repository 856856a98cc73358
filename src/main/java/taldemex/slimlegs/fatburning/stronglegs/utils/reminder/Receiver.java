/*
 * Receives reminder broadcasts from alarms, jobs and notification buttons. Each non-empty action
 * first starts a background reschedule of alarms. A reminder or snooze action then shows the
 * workout notification, and plain reminders must first pass ReminderManager checks on their set
 * time. A later action, sent by the notification's snooze button, schedules a snooze alarm
 * instead.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.Analytics;
import app.analytics.EventTracker;
import com.cylalor.thirtydaylib.utils.CrashLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Receiver extends BroadcastReceiver {

    /**
     * Sends the reminder_success analytics event, with the intent's type extra as its type
     * parameter.
     */
    private void logReminderEvent(Context context, String reminderType) {
        Analytics.logFirebaseEvent(context, "reminder_success",
                new String[]{"type"},
                new Object[]{reminderType});
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) return;
        String action = intent.getAction();
        if(TextUtils.isEmpty(action)){
            return;
        }
        Log.e("fcm", "receiver:" + action);
        // 在后台线程重新设置闹钟
        ReminderRefreshTask reminderRefreshTask = new ReminderRefreshTask(this, context);
        new Thread(reminderRefreshTask).start();
        ReminderNotifier notifier;
        // Actions are matched by suffix; the snooze action does not end with the plain reminder
        // suffix, so it needs its own check.
        if (action.endsWith("taldemex.slimlegs.fatburning.stronglegs.Reminder") || action.endsWith("taldemex.slimlegs.fatburning.stronglegs.Reminder.snooze")) {
            boolean reminderType = action.endsWith("taldemex.slimlegs.fatburning.stronglegs.Reminder.snooze");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A missing set time reads as 0 and goes through the checks below as that value.
            long reminderTime = intent.getLongExtra("setTime", 0);
            String type = intent.getStringExtra("type");
            Log.e("--reminderType--" + reminderType, "reminder_type=" + type + " reminder_time=" + format.format(new Date(reminderTime)));
            // Snooze broadcasts skip all three checks and go straight to the notification.
            if (!reminderType) {
                // 当前事件没有到闹钟时间
                boolean notArrive = ReminderManager.getInstance()
                        .isNotArrived(context, reminderTime);
                // Processing continues only while isNotArrived returns true; a false result drops
                // the broadcast without a notification.
                if (!notArrive) {
                    return;
                }
                // 当前闹钟不存在
                boolean hasReminderAt = ReminderManager.getInstance()
                        .hasReminderAt(context, reminderTime);
                if (!hasReminderAt) {
                    return;
                }
                // 增加到已经触发的闹钟list
                ReminderManager.getInstance().addArrivedReminder(context, reminderTime);
                // 当前闹钟在废弃的list
                if (ReminderManager.getInstance().isInRemoveList(context, reminderTime)) {
                    // This is reached after the reminder was already added to the arrived list, so
                    // a reminder on the removed list is still recorded as arrived.
                    Log.e("fcm", "receiver:RemoveFcm");
                    return;
                }
            }
            CrashLogger.appendLog(context, "reminder_type " + reminderType + "=" + type + " reminder_time=" + format.format(new Date(reminderTime)));
            EventTracker.logEvent(context, "reminderType", type);
            logReminderEvent(context, type);
            notifier = new ReminderNotifier(context);
            notifier.showNotification();
            // Log
            EventTracker.sendReminderShow(context);
        } else if (action.endsWith("taldemex.slimlegs.fatburning.stronglegs.Reminder.later")) {
            notifier = new ReminderNotifier(context);
            // This replaces the shown notification with a snooze alarm, subject to the snooze-time
            // check.
            notifier.rescheduleReminder();
            // Log
            EventTracker.sendReminderSnooze(context);
        }
    }

}
