/*
 * Runnable that the reports fragment posts 300 ms after building its week calendar, to mark the
 * days that have workouts.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class CalendarRefreshTask implements Runnable {
    final ReportsFragment fragment;

    CalendarRefreshTask(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshCalendarDays();
    }
}
