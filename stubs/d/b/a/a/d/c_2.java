// Stand-in for the chart library's BarEntry: a bar value at an x index.
package d.b.a.a.d;

public class c_2 extends o {
    public c_2(float val, int xIndex) {
        super(val, xIndex);
    }
}
