/*
 * Takes the boolean passed to showAd's listener and calls the screen's onFinished only when it is
 * false and a callback is set; a true value triggers nothing here.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

class InterstitialCheckListener implements d.h.b.a.c.c_2.a_2 {
    final InterstitialAdManager owner;

    InterstitialCheckListener(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(boolean shown) {
        if (!shown && owner.callback != null) {
            owner.callback.onFinished();
        }

    }
}
