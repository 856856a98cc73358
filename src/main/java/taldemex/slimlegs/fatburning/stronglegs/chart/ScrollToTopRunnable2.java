/*
 * Smoothly scrolls the host's RecyclerView back to its first item.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class ScrollToTopRunnable2 implements Runnable {
    final RoutinesFragment host;

    ScrollToTopRunnable2(RoutinesFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.recyclerView.smoothScrollToPosition(0);
    }
}
