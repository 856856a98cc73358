/*
 * ViewPager whose page swiping can be switched off at runtime. While noScroll is set,
 * onInterceptTouchEvent never claims a gesture, so the touches go on to the child views.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SMViewPager extends ViewPager {

    private boolean noScroll = false;

    public SMViewPager(Context context) {
        super(context);

    }

    public SMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An IllegalArgumentException from the superclass interception is caught, logged and
        // treated as not intercepted, so it never reaches the caller.
        try {
            if (noScroll)
                return false;
            else
                return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
