/*
 * Separates taps from drags on a plain View: handleTouch tracks the down position and a moved
 * flag, and onTouchEvent passes whatever it does not consume to the listener stored by
 * setOnTouchEvent. A tap is a down and up with under 25 pixels of travel on each axis. It reaches
 * the listener stored by setOnClickListener instead of View's own click handling, since
 * super.onTouchEvent is never called.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClickTouchView extends View {
    public ClickTouchView(Context context) {
        super(context);
    }

    public ClickTouchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ClickTouchView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    boolean moved = false;
    float downX;
    float downY;

    /**
     * Returns true when the event is consumed here. Example: a down at (100,100) and a move to
     * (110,130) give dy 30, so the gesture becomes a drag. That move event is rewritten once to
     * ACTION_DOWN, so the touch listener first sees a down where dragging began. Later moves
     * outside the 25 pixel box pass through unchanged.
     */
    private boolean handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a fresh down clears the drag state, so it lasts for the whole gesture.
            moved = false;
            downX = event.getX();
            downY = event.getY();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            if (Math.abs(x - downX) < 25f
                    && Math.abs(y - downY) < 25f) {
                return true;
            } else if (!moved) {
                moved = true;
                event.setAction(MotionEvent.ACTION_DOWN);
            }
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (!moved && Math.abs(x - downX) < 25f
                    && Math.abs(y - downY) < 25f) {
                // With no click listener the up returns false and goes to the touch listener.
                if (clickListener != null) {
                    clickListener.onClick(this);
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (handleTouch(event)) {
                return true;
            } else if (touchListener != null) {
                return touchListener.onTouch(this, event);
            }

            return false;
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    private OnTouchListener touchListener;
    private OnClickListener clickListener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setOnTouchEvent(OnTouchListener l) {
        this.touchListener = l;
    }

}
