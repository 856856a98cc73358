/*
 * Adjusts the exit dialog's continue and snooze buttons after they are laid out. Continue gets a
 * 12 dp top margin; snooze gets 26 dp above, 38 dp below and underlined text.
 */
package app.exitdialog;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.utils.AppUtils;

class LayoutAdjuster implements Runnable {
    final ExitDialog dialog;
    final LayoutInflater inflater;
    final TextView titleView;
    final TextView underlineView;

    LayoutAdjuster(ExitDialog exitDialog, LayoutInflater layoutInflater, TextView textView, TextView textView2) {
        dialog = exitDialog;
        inflater = layoutInflater;
        titleView = textView;
        underlineView = textView2;
    }

    public void run() {
        // If any reference is missing, no change is made.
        if (inflater != null && inflater.getContext() != null && titleView != null && underlineView != null) {
            // The casts need both buttons to sit in a LinearLayout; a missing params object skips
            // only that button.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = AppUtils.dpToPx(inflater.getContext(), 12.0f);
                // The params are set again so the changed margins take effect in a new layout
                // pass.
                titleView.setLayoutParams(layoutParams);
            }
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) underlineView.getLayoutParams();
            if (layoutParams2 != null) {
                layoutParams2.topMargin = AppUtils.dpToPx(inflater.getContext(), 26.0f);
                layoutParams2.bottomMargin = AppUtils.dpToPx(inflater.getContext(), 38.0f);
                underlineView.setLayoutParams(layoutParams2);
            }
            if (titleView.getPaint() != null) {
                underlineView.getPaint().setUnderlineText(true);
            }
        }
    }
}
