// Stand-in for the chart library's LineData: the line data sets of a combined chart.
package d.b.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class p {
    public final List<q> sets = new ArrayList<>();

    public p() {
    }

    public void a(q set) {
        sets.add(set);
    }
}
