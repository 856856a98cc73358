package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Checked when the reminder screen opens: reminders only show while the app may post
 * notifications, so on Android 13 and later a missing permission is asked for here.
 */
public class ReminderHelper {
    private final Context context;

    public ReminderHelper(Context context) {
        this.context = context;
    }

    public void check() {
        if (Build.VERSION.SDK_INT >= 33 && context instanceof Activity
                && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
        }
    }
}
