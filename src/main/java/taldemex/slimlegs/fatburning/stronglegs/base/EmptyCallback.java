/*
 * Result callback registered by BaseApp that ignores both its result and resume events.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import app.resources.WorkoutManager;

class EmptyCallback implements WorkoutManager.ResultCallback {
  final BaseApp app;

  EmptyCallback(BaseApp app) {
    this.app = app;
  }

  @Override public void onResult(String name, String params) {

  }

  @Override public void onResume() {

  }
}
