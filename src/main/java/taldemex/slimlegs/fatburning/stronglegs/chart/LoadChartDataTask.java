/*
 * Builds weight chart data from cycleData on the thread that runs it, installs the data with a
 * visible X range of 30 entries and requests a redraw. It then posts RenderCompleteRunnable, so
 * the stat texts and the optional callback are handled on the UI thread. Any exception is printed
 * and ends the run, and in that case the callback is never invoked.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.os.Process;
import android.util.Log;

import java.util.List;

class LoadChartDataTask implements Runnable {

    final WeightChartFragment fragment;
    final List cycleData;
    final WeightChartFragment.DataLoadListener callback;

    LoadChartDataTask(
            WeightChartFragment fragment,
            List cycleData,
            WeightChartFragment.DataLoadListener callback
    ) {
        this.fragment = fragment;
        this.cycleData = cycleData;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Lowers the priority of the calling thread, so running this on the UI thread would
            // slow the UI.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            d.b.a.a.d.m combinedData = fragment.buildLineData(cycleData);

            fragment.chart.setData(combinedData);
            fragment.chart.setVisibleXRange(30);
            Log.v("XINDEX", "cycleChartFirstDataXIndex = " + fragment.firstDayIndex + "," + "cycleChartLastDataXIndex = " + fragment.lastDayIndex);
            fragment.chart.postInvalidate();

            fragment.activity.runOnUiThread(new RenderCompleteRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
