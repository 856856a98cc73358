/*
 * List adapter base that inflates one layout per row through ViewHolder and leaves binding to
 * subclasses. getView takes a new holder when convertView is null, or else the holder tagged on
 * the recycled view. It then calls bindView with the item at that position and returns the
 * holder's root.
 */
package taldemex.slimlegs.fatburning.stronglegs.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected final int layoutId;
    protected Context context;
    protected LayoutInflater inflater;

    public ViewHolderAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.layoutId = layoutId;
    }

    private ViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutId, position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    public abstract void bindView(ViewHolder holder, T obj);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old holder and views, so bindView has to set every view it
        // touches.
        ViewHolder holder = getHolder(position, convertView, parent);
        bindView(holder, getItem(position));
        return holder.getRootView();
    }

}
