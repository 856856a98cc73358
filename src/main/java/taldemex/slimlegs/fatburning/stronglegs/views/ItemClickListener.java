/*
 * Click listener for one row of LinearLayoutForListView, holding that row's item and position. On
 * click it passes the view, item and position to the layout's listener, which is read at click
 * time. It does nothing if no listener is set.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final LinearLayoutForListView layout;
	final Object item;
	final int position;

	ItemClickListener(LinearLayoutForListView layout,
			Object item, int position) {
		this.layout = layout;
		this.item = item;
		this.position = position;
	}

	public void onClick(View view) {
		if (layout.onItemClickListener != null)
			layout.onItemClickListener
					.onItemClick(view,
							item,
							position);
	}
}
