/*
 * Builds calories chart data from the fragment's labels, sets it with a visible X range of 7
 * entries and requests a redraw. It then posts ChartUiCallbackRunnable so the callback runs on the
 * UI thread. On any exception the stack trace is printed and no callback fires.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.os.Process;
import android.util.Log;

class LoadWeekChartTask implements Runnable {

    final CaloriesChartFragment fragment;
    final CaloriesChartFragment.DataLoadCallback callback;

    LoadWeekChartTask(
            CaloriesChartFragment fragment,
            CaloriesChartFragment.DataLoadCallback callback
    ) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            d.b.a.a.d.m combinedData = fragment.buildDataSet(fragment.labels);

            fragment.chart.setData(combinedData);
            fragment.chart.setVisibleXRange(7);
            Log.v("XINDEX", "cycleChartFirstDataXIndex = " + fragment.firstIndex + "," + "cycleChartLastDataXIndex = " + fragment.lastIndex);
            fragment.chart.postInvalidate();
            // getActivity returns null once the fragment has detached, and the exception that
            // follows is caught below.
            fragment.getActivity().runOnUiThread(new ChartUiCallbackRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
