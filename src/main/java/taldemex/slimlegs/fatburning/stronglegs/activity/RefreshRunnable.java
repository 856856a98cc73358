/*
 * Wraps the history activity's refreshCalendar call as a Runnable, so the refresh can be handed to
 * anything that runs one.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

class RefreshRunnable implements Runnable {

    final LWHistoryActivity activity;

    RefreshRunnable(LWHistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void run() {
        activity.refreshCalendar();
    }
}
