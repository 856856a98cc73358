// Stand-in for the chart library's LineDataSet: line entries with their colours and a value
// formatter. Settings without a drawn effect here are only kept.
package d.b.a.a.d;

import java.util.List;
import java.util.Locale;

import d.b.a.a.i.k;

public class q {
    public final List<o> entries;
    public String label;
    public Locale locale;
    public int color = 0xFF888888;
    public float lineWidth = 1f;
    public int circleColor = 0xFF888888;
    public float circleSize = 3f;
    public int circleHoleColor = 0xFFFFFFFF;
    public int fillStartColor;
    public int fillEndColor;
    public float valueTextSize;
    public boolean drawValues = true;
    public boolean drawCubic;
    public boolean drawFilled;
    public boolean drawCircleHole;
    public boolean highlightEnabled = true;
    public d.b.a.a.c.i.a_2 axisDependency = d.b.a.a.c.i.a_2.LEFT;
    public k formatter;

    public q(List<o> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void a(Locale locale) {
        this.locale = locale;
    }

    public void a(String label) {
        this.label = label;
    }

    /** Line colour. */
    public void d(int color) {
        this.color = color;
    }

    /** Line width in dp. */
    public void b(float width) {
        this.lineWidth = width;
    }

    /** Circle colour. */
    public void h(int color) {
        this.circleColor = color;
    }

    /** Circle size in dp. */
    public void c(float size) {
        this.circleSize = size;
    }

    public void e(boolean cubic) {
        this.drawCubic = cubic;
    }

    /** Draw values beside points. */
    public void a(boolean draw) {
        this.drawValues = draw;
    }

    /** Value text size. */
    public void a(float size) {
        this.valueTextSize = size;
    }

    public void d(boolean filled) {
        this.drawFilled = filled;
    }

    /** Circle hole colour. */
    public void i(int color) {
        this.circleHoleColor = color;
    }

    /** Draw a hole in each circle. */
    public void b(boolean hole) {
        this.drawCircleHole = hole;
    }

    public void f(int color) {
        this.fillStartColor = color;
    }

    public void e(int color) {
        this.fillEndColor = color;
    }

    public void a(d.b.a.a.c.i.a_2 dependency) {
        this.axisDependency = dependency;
    }

    public void c(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public void a(k formatter) {
        this.formatter = formatter;
    }
}
