/*
 * Builds and manages the workout reminder notification. showNotification posts it under id 0 with
 * an open-app content intent and two actions. The snooze action broadcasts the later action to
 * Receiver, which calls rescheduleReminder. scheduleReminder clears notification 0 and, through
 * ReminderManager, sets a snooze alarm about thirty minutes ahead, rounded down to the minute. The
 * cancel methods remove that id or all of the app's notifications.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.Calendar;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.activity.StartActivity;
import taldemex.slimlegs.fatburning.stronglegs.common.Config;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

public class ReminderNotifier {

    private Context context;

    public ReminderNotifier(Context context) {
        this.context = context;
    }

    /**
     * Both code points lie above U+FFFF, so Character.toChars returns a surrogate pair for each;
     * the result is appended to the notification text.
     */
    private String buildEmojiText() {
        String emojThumbUp = new String(Character.toChars(0x1F4AA));
        String emojFire = new String(Character.toChars(0x1F525));
        String emojText = emojThumbUp + emojFire;
        return emojText;
    }

    private PendingIntent buildSnoozeIntent() {
        Intent notificationIntent = new Intent(context, Receiver.class);
        notificationIntent.setAction("taldemex.slimlegs.fatburning.stronglegs.Reminder.later");
        notificationIntent.putExtra("id", 2048);
        notificationIntent.putExtra("notificationId", 0);

        // The request code is reminders_num plus 2049, so 2050 with the default of 1;
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with that code and refreshes its
        // extras.
        return PendingIntent.getBroadcast(context,
                ThirtyDayPrefs.getInt2(context, "reminders_num", 1) + 2048 + 1,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent buildOpenAppIntent() {
        Intent resultIntent = new Intent(context, StartActivity.class);
        resultIntent.putExtra(LWIndexActivity.FROM_DESKTOP_EXTRA, false);
        resultIntent.putExtra("from_notification", true);
        // Request code 0 is used with the same intent each time, so the content intent and the
        // start action share one PendingIntent.
        return PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void cancelAllNotifications() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelNotification() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 0 matches the id that showNotification posts with.
            mNotificationManager.cancel(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void rescheduleReminder() {
        // Passing false keeps the snooze-time check in scheduleReminder active.
        scheduleReminder(false);
    }

    public void showNotification() {
        // No notification is shown while BLDoActionActivity.isRunning is set.
        if (BLDoActionActivity.isRunning){
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建NotificationCompat.Builder对象
        NotificationCompat.Builder builder;
        // Android 8.0 and later require a channel; creating one whose id already exists does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "notification_channel_id_0";
            String channelName = "Reminder";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_notification);  // 設置狀態列的 icon 圖
        builder.setTicker(context.getString(R.string.app_name)); // 設置在通知在收合前會看到的 title 文字內容
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher)); //設置收合型 App icon
        builder.setColor(context.getResources().getColor(R.color.colorAccent));
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(String.format(context.getResources().getString(R.string.exercise_notification_text))+buildEmojiText());
        builder.setContentIntent(buildOpenAppIntent());
        builder.addAction(0, context.getString(R.string.snooze), buildSnoozeIntent());
        builder.addAction(0, context.getString(R.string.start), buildOpenAppIntent());
        // Priority and defaults apply before Android 8.0; on later versions the channel's default
        // importance decides.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // The id is fixed at 0, so each new reminder replaces the previous one.
        notificationManager.notify(0, builder.build());
    }

    /**
     * 删除当前通知，在当前时间之后再次提醒
     */
    public void scheduleReminder(boolean testNotification) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(0);

        Calendar instance = Calendar.getInstance();
        // The time is truncated to the minute. For example, 10:15:42 leads to a trigger at
        // 10:45:00.
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long triggerTime = instance.getTimeInMillis();
        // Debug builds wait 5 minutes, so 10:15:42 gives 10:20:00; other builds wait 30.
        if (Config.debug) {
            triggerTime += 5 * 60 * 1000;
        } else {
            triggerTime += (long) (1000 * 60 * 30);
        }
        // A test notification bypasses isValidSnoozeTime, which receives the rounded current time
        // and the trigger time.
        if (testNotification || DimenUtils.isValidSnoozeTime(instance.getTimeInMillis(), triggerTime)) {
            // Receiver shows the snooze action without the set-time checks; the request code uses
            // the same reminders_num plus 2049 formula as the snooze button.
            ReminderManager.getInstance().scheduleAlarm(context, triggerTime,
                    "taldemex.slimlegs.fatburning.stronglegs.Reminder.snooze",
                    ThirtyDayPrefs.getInt2(context, "reminders_num", 1) + 2048 + 1);
        }
    }
}
