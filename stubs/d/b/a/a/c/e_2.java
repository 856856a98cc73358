// Stand-in for the chart library's LimitLine: a horizontal line at a y value.
package d.b.a.a.c;

public class e_2 {
    public final float limit;
    public int color = 0xFFFF0000;
    public float lineWidth = 1f;
    public boolean dashed;

    public e_2(float limit) {
        this.limit = limit;
    }

    /** Draws the line dashed. */
    public void a() {
        this.dashed = true;
    }

    public void a(int color) {
        this.color = color;
    }

    /** Line width in dp. */
    public void a(float width) {
        this.lineWidth = width;
    }
}
