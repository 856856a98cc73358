/*
 * Feeds every touch event that the RecyclerView sees to one GestureDetector, which maps touch-down
 * and single-tap gestures to the row under the finger through findChildViewUnder. Subclasses
 * receive the view holder. For the down event they also receive coordinates made relative to the
 * row's left and top edges: a touch at x=300 on a row whose left is 40 arrives as touchX=260.
 * Because onInterceptTouchEvent always returns false, the RecyclerView and its other listeners
 * still handle every event.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports touches on list rows: the touch-down point (relative to the row) through onItemTouch
 * and a tap through onItemClick. Touches are only watched, never consumed.
 */
public abstract class SwipeCallbackBase implements RecyclerView.OnItemTouchListener {
  private final RecyclerView recyclerView;
  private final GestureDetector gestureDetector;

  public SwipeCallbackBase(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        // A touch between or outside the rows finds no child and is not reported.
        View child = SwipeCallbackBase.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
          onItemTouch(SwipeCallbackBase.this.recyclerView.getChildViewHolder(child),
              e.getX() - child.getLeft(), e.getY() - child.getTop());
        }
        // Returning true from onDown lets the detector go on to recognise a later single tap.
        return true;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        View child = SwipeCallbackBase.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
          onItemClick(SwipeCallbackBase.this.recyclerView.getChildViewHolder(child));
        }
        return true;
      }
    });
  }

  public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

  public abstract void onItemTouch(RecyclerView.ViewHolder viewHolder, float touchX, float touchY);

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    gestureDetector.onTouchEvent(e);
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    gestureDetector.onTouchEvent(e);
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }
}
