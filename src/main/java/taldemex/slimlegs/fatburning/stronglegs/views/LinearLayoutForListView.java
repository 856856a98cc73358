/*
 * Lays out every item of a BaseAdapter as a child of a LinearLayout. setAdapter stores the adapter
 * and rebuilds all children at once. Each child gets a click handler that reports its item and
 * position to the listener set by setOnItemClickListener. An optional empty view is shown when the
 * adapter has no items and hidden otherwise.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View v, Object vs, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Read at tap time, so a listener set after setAdapter still receives clicks.
     */
    OnItemClickListener onItemClickListener;

    private BaseAdapter adapter;
    /**
     * Only its visibility is managed here; it is never added as a child. It is updated only inside
     * refreshChildren, so calling setEmptyView after setAdapter leaves it unchanged until the next
     * setAdapter.
     */
    private View emptyView;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Captures the item and position at build time. A tap does nothing while onItemClickListener
     * is not set.
     */
    private class ItemClickListener implements OnClickListener {

        Object data;
        int index;

        public ItemClickListener(Object data, int index) {
            this.data = data;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, data, index);
            }
        }

    }

    /**
     * Builds a fresh view per item with no convertView and no parent, so nothing is reused and
     * every item view exists at once. A null adapter leaves the children and the empty view
     * untouched. Later changes to the adapter's data are not picked up here; calling setAdapter
     * again rebuilds.
     */
    private void refreshChildren() {
        if (adapter == null) {
            return;
        }

        int count = adapter.getCount();

        if (count == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }

        // Old children are removed first so the indices passed to addView match positions 0 to
        // count - 1.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, null);
            Object obj = adapter.getItem(i);
            view.setOnClickListener(new ItemClickListener(obj, i));
            addView(view, i);
        }
    }
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        refreshChildren();
    }

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    /**
     * These overrides only forward to LinearLayout and change no behaviour.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
