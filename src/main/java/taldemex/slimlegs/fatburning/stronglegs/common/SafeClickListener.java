/*
 * Click listener that passes a click on only when more than 1000 ms have passed since the last
 * click it passed on.
 */
package taldemex.slimlegs.fatburning.stronglegs.common;

import android.view.View;

import java.util.Calendar;

public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long time = Calendar.getInstance().getTimeInMillis();
        // Ignored clicks don't restart the window. Example: clicks at t and t+1000 pass only the
        // first, and a click at t+1001 passes again.
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
