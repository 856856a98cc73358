/*
 * Saves the owning RoutinesFragment's scroll position each time the list's scroll state changes.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import androidx.recyclerview.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {
    final RoutinesFragment owner;

    ScrollStateListener(RoutinesFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Skipped while the RecyclerView has no layout manager attached.
        if(recyclerView.getLayoutManager() != null){
            owner.saveScrollPosition();
        }
    }
}
