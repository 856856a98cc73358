// Stand-in for the chart library's Entry: a value at an x index.
package d.b.a.a.d;

public class o {
    private final float val;
    private final int xIndex;

    public o(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    /** The value. */
    public float b() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
