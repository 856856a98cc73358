/*
 * Runs LoadChartDataTask's work on the UI thread. It refreshes the target, max and min weight
 * texts first, so the optional callback runs after they show the new values.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class RenderCompleteRunnable implements Runnable {
    final LoadChartDataTask task;

    RenderCompleteRunnable(LoadChartDataTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.setStatTexts(task.fragment.targetWeight, task.fragment.maxWeight, task.fragment.minWeight);
        if (task.callback != null) {
            task.callback.onDataLoaded();
        }
    }
}
