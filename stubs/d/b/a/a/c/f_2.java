// Stand-in for the chart library's MarkerView: a view inflated from a layout, refreshed with the
// tapped entry and drawn beside it by the chart.
package d.b.a.a.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class f_2 extends RelativeLayout {

    public f_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** Refreshes the content for the entry (refreshContent). */
    public abstract void a(d.b.a.a.d.o entry, int dataSetIndex);

    public abstract int getXOffset();

    public abstract int getYOffset();
}
