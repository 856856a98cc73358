/*
 * Generic list adapter: getView gets a ViewHolder for the row, reused from convertView or freshly
 * inflated from layoutRes, then hands it with the item to the subclass's convert to fill.
 */
package app.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 简单的适配器封装，子类只需够造方法中指定layout，实现abstract void convert(ViewHolder holder, T item, int pos);
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Held by reference, so getCount follows later changes to this list once notifyDataSetChanged
     * is called.
     */
    protected List<T> items;
    protected final int layoutRes;
    protected LayoutInflater inflater;
    protected Context context;

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutRes = layoutRes;
    }

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(this.context, convertView, parent, this.layoutRes, position);
    }

    public int getCount() {
        return this.items.size();
    }

    public T getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Row ids are just positions, so an id changes when items shift.
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = this.obtainHolder(position, convertView, parent);
        // convert runs on every getView, including recycled rows, so it must set every view it
        // uses, not only new ones.
        this.convert(holder, this.getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
