/*
 * Restores the RoutinesFragment scroll position, and does nothing if the fragment is no longer
 * added.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class RefreshRunnable implements Runnable {
    final RoutinesFragment host;

    RefreshRunnable(RoutinesFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if(!host.isAdded()){
            return;
        }

        host.restoreScrollPosition();
    }
}
