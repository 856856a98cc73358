// Stand-in for the chart library's BarDataSet: bar entries with colours and a value formatter.
package d.b.a.a.d;

import java.util.ArrayList;
import java.util.List;

import d.b.a.a.i.k;

public class b_2 {
    public final List<c_2> entries;
    public final String label;
    public int color = 0xFF888888;
    public List<Integer> colors = new ArrayList<>();
    public int highlightColor = 0xFF888888;
    public float barSpacePercent;
    public float valueTextSize;
    public boolean drawValues = true;
    public k formatter;

    public b_2(List<c_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Colour of all bars. */
    public void d(int color) {
        this.color = color;
    }

    /** Value text size. */
    public void a(float size) {
        this.valueTextSize = size;
    }

    /** Space between bars, in percent of a slot. */
    public void b(float percent) {
        this.barSpacePercent = percent;
    }

    /** One colour per entry. */
    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    /** Highlight colour. */
    public void e(int color) {
        this.highlightColor = color;
    }

    /** Draw values above bars. */
    public void a(boolean draw) {
        this.drawValues = draw;
    }

    public void a(k formatter) {
        this.formatter = formatter;
    }

    /** The colour of the bar at position pos of the entry list. */
    public int colorAt(int pos) {
        if (colors != null && !colors.isEmpty()) {
            return colors.get(pos % colors.size());
        }
        return color;
    }
}
