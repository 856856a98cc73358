// Stand-in for the chart library's BarData: the bar data sets of a combined chart.
package d.b.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<b_2> sets = new ArrayList<>();

    public a_2() {
    }

    public void a(b_2 set) {
        sets.add(set);
    }
}
