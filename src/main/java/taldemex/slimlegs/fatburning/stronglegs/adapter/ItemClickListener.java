/*
 * Click handler for a row's more icon that opens the adapter's edit popup, anchored at the clicked
 * view, for its fixed position.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LevelListAdapter adapter;
    final int              position;

    ItemClickListener(LevelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onClick(View view) { adapter.showItemMenu(view, position); }
}
