/*
 * LoadWeekChartTask posts this to the UI thread after setting chart data, so the task's callback,
 * if it has one, runs there.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class ChartUiCallbackRunnable implements Runnable {
    final LoadWeekChartTask task;

    ChartUiCallbackRunnable(LoadWeekChartTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onLoaded();
        }
    }
}
