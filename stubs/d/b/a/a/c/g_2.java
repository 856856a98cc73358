// Stand-in for the chart library fork's month marker: a labelled vertical line at an x index.
package d.b.a.a.c;

public class g_2 {
    public final int xIndex;
    public String label = "";
    public int lineColor = 0xFF888888;
    public int textColor = 0xFF888888;

    public g_2(int xIndex) {
        this.xIndex = xIndex;
    }

    public void a(String label) {
        this.label = label;
    }

    /** Line colour. */
    public void a(int color) {
        this.lineColor = color;
    }

    /** Label colour. */
    public void b(int color) {
        this.textColor = color;
    }
}
