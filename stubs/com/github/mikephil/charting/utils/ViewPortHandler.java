// Stand-in for MPAndroidChart's ViewPortHandler: moves the visible window of a chart.
package com.github.mikephil.charting.utils;

import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;

public class ViewPortHandler {

    /** centerViewPort: moves the window so that the pixel point pts[0] becomes its left edge. */
    public void a(float[] pts, View view) {
        if (view instanceof CombinedChart) {
            CombinedChart chart = (CombinedChart) view;
            chart.a(chart.pixelToX(pts[0]));
        }
    }
}
