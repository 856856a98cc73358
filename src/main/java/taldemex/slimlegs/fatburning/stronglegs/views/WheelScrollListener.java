/*
 * Scroll listener for CycleWheelView. Every scroll step refreshes the visible items. When
 * scrolling stops, it smooth-scrolls over 50 ms by an amount that getSettleDistance derives from
 * the first child's offset, so the wheel settles on a row.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.view.View;
import android.widget.AbsListView;

class WheelScrollListener implements AbsListView.OnScrollListener {

	final CycleWheelView wheelView;
	
	WheelScrollListener(CycleWheelView cycleWheelView) {
		this.wheelView = cycleWheelView;
	}

	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.wheelView.refreshVisibleItems();
	}

	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// Snapping runs only for scroll state 0. It does nothing if there is no first child or if
		// that child already sits at y 0.
		if (scrollState == 0) {
			View childView = wheelView
					.getChildAt(0);
			if (childView == null)
				return;
			float y = childView.getY();
			if (y == 0.0F)
				return;
			try {
				// With itemHeight 100, a y of -30 is passed as is, while a y of -70 becomes -70 +
				// 100 = 30. The half-height test chooses which neighbouring row to settle on.
				if (Math.abs(y) < wheelView.itemHeight / 2)
					wheelView.smoothScrollBy(
							wheelView.getSettleDistance(y),
							50);
				else
					wheelView.smoothScrollBy(
							wheelView.getSettleDistance(
									y + wheelView.itemHeight), 50);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error error) {
				error.printStackTrace();
			}
		}
	}
}
