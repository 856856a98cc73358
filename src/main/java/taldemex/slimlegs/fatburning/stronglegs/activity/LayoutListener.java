/*
 * Draws the history calendar for selectedTime once layout has measured the views, then unregisters
 * itself from firstOfWeek's observer so the draw happens once.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LWHistoryActivity activity;

    LayoutListener(LWHistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onGlobalLayout() {
        activity.drawCalendar(activity.selectedTime);
        // API 16 renamed the removal method; older versions need the deprecated name.
        if (Build.VERSION.SDK_INT >= 16) {
            activity.firstOfWeek.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        } else {
            activity.firstOfWeek.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        }
    }
}
