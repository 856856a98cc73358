/*
 * Result-ad listener that sets done on the first load success or failure. Later reports return
 * early, and close is ignored.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import app.result.ad.ResultAdManager;

class OnceCallback implements ResultAdManager.AdListener {
  final DoActionStartListener owner;
  boolean done;

  OnceCallback(DoActionStartListener owner) {
    this.owner = owner;
    done = false;
  }

  @Override public void onFailed() {
    if (done) {
      return;
    }
    done = true;
  }

  @Override public void onLoaded() {
    if (done) {
      return;
    }
    done = true;
  }

  @Override public void onClosed() {

  }
}
