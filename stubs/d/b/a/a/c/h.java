// Stand-in for the chart library fork's XAxis: labels, colours, month markers and today's index.
// Settings without a drawn effect here are only kept.
package d.b.a.a.c;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class h {
    public enum a_2 {TOP, BOTTOM, BOTH_SIDED}

    public String title = "";
    public int todayColor = 0xFFFF0000;
    public a_2 position = a_2.BOTTOM;
    public boolean drawAxisLine = true;
    public int axisLineColor = 0xFF979797;
    public boolean drawGridLines = true;
    public float axisLineWidth = 1f;
    public int gridColor = 0x42000000;
    public int monthLineColor = 0x42000000;
    public int labelsToSkip;
    public float textSize = 20f;
    public Typeface typeface;
    public int textColor = 0xFF888888;
    public final List<g_2> markers = new ArrayList<>();
    public int todayIndex = -1;
    public List<String> values = new ArrayList<>();

    public void a(String title) {
        this.title = title;
    }

    /** Colour of today's label. */
    public void e(int color) {
        this.todayColor = color;
    }

    public void a(a_2 position) {
        this.position = position;
    }

    public void b(boolean draw) {
        this.drawAxisLine = draw;
    }

    public void b(int color) {
        this.axisLineColor = color;
    }

    public void c(boolean draw) {
        this.drawGridLines = draw;
    }

    public void c(float width) {
        this.axisLineWidth = width;
    }

    public void c(int color) {
        this.gridColor = color;
    }

    public void d(int color) {
        this.monthLineColor = color;
    }

    public void g(int skip) {
        this.labelsToSkip = skip;
    }

    /** Text size in pixels. */
    public void a(float size) {
        this.textSize = size;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(int color) {
        this.textColor = color;
    }

    /** Removes all month markers. */
    public void G() {
        markers.clear();
    }

    public void a(g_2 marker) {
        markers.add(marker);
    }

    /** Today's x index. */
    public void f(int index) {
        this.todayIndex = index;
    }

    public void a(List<String> values) {
        this.values = values;
    }

    /** Removes the limit lines; this axis keeps none besides the month markers. */
    public void r() {
    }
}
