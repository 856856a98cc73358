/*
 * Runnable that initializes Fabric with Crashlytics using the application context;
 * BaseApp.initFabric runs it on its own thread.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

class CrashlyticsInitTask implements Runnable {
  final BaseApp app;

  CrashlyticsInitTask(BaseApp app) {
    this.app = app;
  }

  @Override public void run() {
    Fabric.with(app.getApplicationContext(), new Crashlytics());
  }
}
