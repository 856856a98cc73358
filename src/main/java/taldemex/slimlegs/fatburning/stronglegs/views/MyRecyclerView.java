/*
 * A RecyclerView that can ignore touch input and that filters nested-scroll results. While
 * setTouchLocked(true) is in effect, onTouchEvent returns false without running RecyclerView's own
 * touch handling. dispatchNestedScroll reports false whenever the window offset it receives stays
 * at zero.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public void setTouchLocked(boolean touchLocked) {
        this.touchLocked = touchLocked;
    }

    private boolean touchLocked = false;

    private void init() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        try {
            if (touchLocked) {
                return false;
            }
            return super.onTouchEvent(e);
        }
        catch (IllegalArgumentException exc) {
            exc.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        // The parent dispatch always runs first. A window offset of 0 on both axes then turns the
        // result into false, even if the parent took part. A null or shorter offset array keeps
        // the parent's result.
        try {
            boolean superDispatchTouchEvent = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
            if (offsetInWindow != null && offsetInWindow.length >= 2) {
                if (offsetInWindow[0] == 0 && offsetInWindow[1] == 0) {
                    return false;
                }
            }
            return superDispatchTouchEvent;
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
