/*
 * Runs after the weight chart reloads and passes chart.a an index 15 below a reference day. The
 * reference is the selected day, else lastDayIndex when firstDayIndex is set, else today's index.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class LeftScrollCallback implements WeightChartFragment.DataLoadListener {

    final WeightChartFragment fragment;

    LeftScrollCallback(WeightChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded() {
        // Errors from the chart are printed and dropped, so a failed scroll does not propagate to
        // the caller.
        try {
            // Scroll the chart so the target day is in view
            if (fragment.selectedDayIndex != 0) {
                // Example: a selectedDayIndex of 40 passes 25, while 0 falls through to the other
                // branches.
                fragment.chart.a(fragment.selectedDayIndex - 15);
            } else if (fragment.firstDayIndex != -1) {
                fragment.chart.a(fragment.lastDayIndex - 15);
            } else {
                // getDayIndex maps the current time to the fallback day index.
                int selectedIndex = fragment.getDayIndex(System.currentTimeMillis());
                fragment.chart.a(selectedIndex - 15);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
