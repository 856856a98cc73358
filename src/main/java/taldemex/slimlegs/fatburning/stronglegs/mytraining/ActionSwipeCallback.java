/*
 * Lets the user reorder the intro screen's action list by dragging. A touch that lands on a row's
 * select handle starts a drag through the shared ItemTouchHelper, and only while the intro
 * screen's static mode is 1 or 2. Plain item clicks are ignored.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.touch.SwipeCallbackBase;

class ActionSwipeCallback extends SwipeCallbackBase {
    final MyTrainingActionIntroActivity activity;
    final ItemTouchHelper swipeHelper;


    ActionSwipeCallback(MyTrainingActionIntroActivity activity, RecyclerView recyclerView, ItemTouchHelper swipeHelper) {
        super(recyclerView);
        this.activity = activity;
        this.swipeHelper = swipeHelper;
    }

    /**
     * Tapping a row does nothing here; only a touch on the handle can start a drag.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemTouch(RecyclerView.ViewHolder viewHolder, float touchX, float touchY) {
        if (viewHolder != null) {
            // Only a touch inside the select handle starts moving the item.
            if (touchX <= (float) ((MyTrainingActionIntroActivity.ActionViewHolder) viewHolder).selectLayout.getWidth()) {
                // Any exception from the mode check or startDrag is printed and swallowed, so a
                // failed drag just leaves the row where it is.
                try {
                    // Mode 0, and any other value, leaves the list fixed.
                    if (MyTrainingActionIntroActivity.mode == 1 || MyTrainingActionIntroActivity.mode == 2) {
                        this.swipeHelper.startDrag(viewHolder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
