/*
 * Runs after the calories chart loads and passes chart.a an index 5 below a reference. The
 * reference is currentPage when it is non-zero, else lastIndex when firstIndex is set, else the
 * month offset of the current time.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class ShortScrollCallback implements CaloriesChartFragment.DataLoadCallback {

    final CaloriesChartFragment fragment;

    ShortScrollCallback(CaloriesChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded() {
        // Exceptions are printed and swallowed, so they do not reach the caller.
        try {
            // Scroll the chart so the target entry is in view
            if (fragment.currentPage != 0) {
                // Example: a currentPage of 12 passes 7.
                fragment.chart.a(fragment.currentPage - 5);
            } else if (fragment.firstIndex != -1) {
                fragment.chart.a(fragment.lastIndex - 5);
            } else {
                int selectedIndex = fragment.getMonthOffset(System.currentTimeMillis());
                fragment.chart.a(selectedIndex - 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
