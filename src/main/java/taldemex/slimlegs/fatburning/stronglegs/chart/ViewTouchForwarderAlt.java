/*
 * Passes every touch on its view to the fragment's day pager so swipes there turn pages. Any
 * exception, including from a null pager, is caught and reported as not consumed.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchForwarderAlt implements View.OnTouchListener {
    final WorkoutFragment fragment;

    ViewTouchForwarderAlt(WorkoutFragment fragment) {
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
