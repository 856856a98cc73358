/*
 * A list entry that owns a vertical LinearLayout built for the given context. The layout matches
 * its parent's width and wraps its content height; the entry reports view type 2 and keeps the
 * default id -1.
 */
package taldemex.slimlegs.fatburning.stronglegs.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ContainerItem extends ListItem {
    private final LinearLayout container;

    public ContainerItem(Context context) {
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
