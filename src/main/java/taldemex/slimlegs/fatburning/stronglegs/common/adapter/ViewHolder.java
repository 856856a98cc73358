package taldemex.slimlegs.fatburning.stronglegs.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates one row and caches its child views by id. It is stored as the root's tag so recycled
 * views can find it again.
 */
public class ViewHolder {
    private final SparseArray<View> views;
    private Context context;
    private View root;

    @SuppressWarnings("unused")
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the row to it.
        root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        root.setTag(this);
    }

    /**
     * Only a null convertView makes a new holder. A recycled view must have been created here, or
     * the tag cast fails.
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        return (ViewHolder) convertView.getTag();
    }


    public View getRootView() {
        return root;
    }

    /**
     * Look for a child view by its id.
     * If the view has already been looked up before,
     * it will not look for the view again.
     *
     * @param id The view id which needed to look for.
     * @return The view of the specified id.
     */
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

}
