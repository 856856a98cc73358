/*
 * Row holder that inflates a layout once, stores itself as the row view's tag for reuse, and
 * caches child views by id so findViewById runs once per id.
 */
package app.common.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private Context context;
    private int position;
    private final SparseArray<View> views;
    private View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray();
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() later casts this tag back, so the tag must not be replaced elsewhere.
        this.convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled convertView returns its existing holder unchanged; only a null convertView
        // inflates layoutId.
        return convertView == null?new ViewHolder(context, parent, layoutId, position):(ViewHolder)convertView.getTag();
    }

    public View getConvertView() {
        return this.convertView;
    }

    public <T extends View> T findView(int viewId) {
        // The SparseArray maps view ids to found views; an id whose lookup returned null is looked
        // up again each call.
        View view = (View)this.views.get(viewId);
        if(view == null) {
            view = this.convertView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T)view;
    }

    public ViewHolder setText2(int viewId, String text) {
        // Null or empty text clears the TextView to "", so a recycled row never keeps an old
        // value.
        if(!TextUtils.isEmpty(text)) {
            TextView textView = (TextView)this.findView(viewId);
            textView.setText(text);
        } else {
            TextView emptyView = (TextView)this.findView(viewId);
            emptyView.setText("");
        }

        // Returns this so several setText2 calls can be chained.
        return this;
    }
}
