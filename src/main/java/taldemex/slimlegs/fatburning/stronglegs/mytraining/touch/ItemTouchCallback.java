/*
 * Bridges ItemTouchHelper to the list's adapter for drag-to-reorder. Each step of a drag arrives
 * in onMove and is passed on as a pair of adapter positions. When the helper lets go of the row,
 * clearView notifies the optional finished listener. Because long-press dragging is off, a drag
 * only begins when other code starts it on the helper.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for the plan list. Drags are started from the row handle (ActionSwipeCallback),
 * not by long press; a drop tells the listener so the screen can take over the new order.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
  private final ItemTouchAdapter adapter;
  private OnTouchFinishedListener listener;

  public ItemTouchCallback(ItemTouchAdapter adapter) {
    this.adapter = adapter;
  }

  public void setOnTouchFinishedListener(OnTouchFinishedListener listener) {
    this.listener = listener;
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // Vertical drag only; the swipe directions are 0.
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
    adapter.onMove(from.getAdapterPosition(), to.getAdapterPosition());
    // Returning true tells ItemTouchHelper that the item now sits at the target's position.
    return true;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    adapter.onItemRemove(viewHolder.getAdapterPosition());
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return false;
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // The super call resets the dragged row's drawing state first, so the listener runs after the
    // row looks settled.
    super.clearView(recyclerView, viewHolder);
    if (listener != null) {
      listener.onTouchFinished();
    }
  }

  public interface OnTouchFinishedListener {
    void onTouchFinished();
  }

  public interface ItemTouchAdapter {
    void onMove(int from, int to);

    void onItemRemove(int position);
  }
}
