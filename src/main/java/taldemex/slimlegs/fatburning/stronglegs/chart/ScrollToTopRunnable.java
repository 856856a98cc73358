/*
 * Scrolls the workout list back to its first item and fully expands the app bar by resetting its
 * behavior offset to 0.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

class ScrollToTopRunnable implements Runnable {

    final WorkoutFragment holder;

    ScrollToTopRunnable(WorkoutFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.recyclerView.smoothScrollToPosition(0);

        // The cast requires appBarLayout to sit in a CoordinatorLayout, or it throws
        // ClassCastException. A null behavior fails the instanceof test and is skipped.
        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) holder.appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0)
                appBarLayoutBehavior.setTopAndBottomOffset(0);
        }
    }
}
