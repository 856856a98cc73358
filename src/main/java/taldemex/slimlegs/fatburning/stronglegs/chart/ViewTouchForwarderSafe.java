/*
 * Passes touches to the day pager like the other forwarders, but catches only
 * IllegalArgumentException and returns false then. Any other exception, including from a null
 * pager, reaches the caller.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchForwarderSafe implements View.OnTouchListener {
    final WorkoutFragment fragment;

    ViewTouchForwarderSafe(WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            return fragment.viewPager.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
