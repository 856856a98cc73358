/*
 * Runnable that, when run, asks the index activity to show its interstitial.
 */
package taldemex.slimlegs.fatburning.stronglegs;

class IndexRefresher implements Runnable {
    final LWIndexActivity activity;

    IndexRefresher(LWIndexActivity activity) { this.activity = activity; }

    @Override public void run() { activity.showInterstitial(); }
}
