/*
 * Share listener registered by BaseApp that declares no behaviour of its own.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import app.resources.WorkoutManager;

class PlaceholderListener implements WorkoutManager.ShareListener {
  final BaseApp app;

  PlaceholderListener(BaseApp app) {
    this.app = app;
  }
}
