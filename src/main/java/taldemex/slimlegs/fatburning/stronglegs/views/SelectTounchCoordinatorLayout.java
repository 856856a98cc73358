/*
 * CoordinatorLayout that, while touchBlocked is true, reports every touch reaching its own
 * onTouchEvent as unhandled, so the event returns to the parent. Passing false to setTouchBlocked
 * restores normal handling.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SelectTounchCoordinatorLayout extends CoordinatorLayout {


    /**
     * Starts true, so touches are ignored until a caller passes false. Only onTouchEvent reads it,
     * so interception and dispatch to children are unaffected.
     */
    private boolean touchBlocked = true;

    public SelectTounchCoordinatorLayout(Context context) {
        super(context);
    }


    public SelectTounchCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTounchCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchBlocked) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setTouchBlocked(boolean touchBlocked) {
        this.touchBlocked = touchBlocked;
    }
}
