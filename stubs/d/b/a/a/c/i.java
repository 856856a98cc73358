// Stand-in for the chart library's YAxis: range, label count, formatter and limit lines.
// Settings without a drawn effect here are only kept.
package d.b.a.a.c;

import android.graphics.Typeface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import d.b.a.a.i.k;

public class i {
    public enum a_2 {LEFT, RIGHT}

    public enum b_2 {OUTSIDE_CHART, INSIDE_CHART}

    public boolean enabled = true;
    public k formatter;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public int axisLineColor = 0xFF979797;
    public int gridColor = 0x42000000;
    public float axisLineWidth = 1f;
    public b_2 position = b_2.OUTSIDE_CHART;
    public volatile float max = 100f;
    public volatile float min = 0f;
    public boolean startAtZero;
    public int labelCount = 6;
    public float spaceTop;
    public boolean drawLabels = true;
    public Typeface typeface;
    public int textColor = 0xFF888888;
    public float textSize = 12f;
    public float gridLineWidth = 1f;
    public boolean limitLinesBehindData;
    /** Written from worker threads, read while drawing. */
    public final List<e_2> limitLines = new CopyOnWriteArrayList<>();

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(k formatter) {
        this.formatter = formatter;
    }

    public void b(boolean draw) {
        this.drawAxisLine = draw;
    }

    public void c(boolean draw) {
        this.drawGridLines = draw;
    }

    public void b(int color) {
        this.axisLineColor = color;
    }

    public void c(int color) {
        this.gridColor = color;
    }

    public void c(float width) {
        this.axisLineWidth = width;
    }

    public void a(b_2 position) {
        this.position = position;
    }

    /** Axis maximum. */
    public void e(float max) {
        this.max = max;
    }

    /** Axis minimum. */
    public void f(float min) {
        this.min = min;
    }

    public void f(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /**
     * The stub keeps the count as given, while MPAndroidChart's label-count setter clamps it to
     * 2..25.
     */
    public void f(int count) {
        this.labelCount = count;
    }

    public void b(float space) {
        this.spaceTop = space;
    }

    public void e(boolean draw) {
        this.drawLabels = draw;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(int color) {
        this.textColor = color;
    }

    /** Text size in dp. */
    public void a(float size) {
        // The stub stores the size as given, while MPAndroidChart clamps it to 6..24 dp and keeps
        // it in pixels.
        this.textSize = size;
    }

    public void d(float width) {
        this.gridLineWidth = width;
    }

    public void r() {
        limitLines.clear();
    }

    public void d(boolean behind) {
        this.limitLinesBehindData = behind;
    }

    public void a(e_2 line) {
        limitLines.add(line);
    }

    /** The label for value v. */
    public String label(float v) {
        if (formatter != null) {
            return formatter.a(v);
        }
        return String.valueOf(v);
    }
}
