// Stand-in for MPAndroidChart's Transformer: turns chart values into pixels of its chart.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.charts.CombinedChart;

public class Transformer {
    private final CombinedChart chart;

    public Transformer(CombinedChart chart) {
        this.chart = chart;
    }

    /** pointValuesToPixel: pts holds x,y pairs of values, replaced by pixels. */
    public void b(float[] pts) {
        for (int n = 0; n + 1 < pts.length; n += 2) {
            pts[n] = chart.xToPixel(pts[n]);
            pts[n + 1] = chart.yToPixel(pts[n + 1]);
        }
    }
}
