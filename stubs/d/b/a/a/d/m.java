// Stand-in for the chart library's CombinedData: x labels plus bar and line data.
package d.b.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class m {
    public final List<String> xVals;
    public a_2 barData;
    public p lineData;

    public m() {
        this(new ArrayList<String>());
    }

    public m(List<String> xVals) {
        this.xVals = xVals;
    }

    public void a(a_2 barData) {
        this.barData = barData;
    }

    public void a(p lineData) {
        this.lineData = lineData;
    }
}
