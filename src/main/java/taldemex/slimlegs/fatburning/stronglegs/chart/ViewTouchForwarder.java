/*
 * Passes every touch on the view it is set on to the fragment's day pager, so swipes there turn
 * pages. Any exception, such as from a null pager, yields false, meaning not consumed.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchForwarder implements View.OnTouchListener {
    final WorkoutFragment fragment;

    ViewTouchForwarder(WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            return fragment.viewPager.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
