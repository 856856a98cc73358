/*
 * Application entry that installs MultiDex right after the base context is attached, so it happens
 * before BaseApp.onCreate runs.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import android.content.Context;

import androidx.multidex.MultiDex;

public class App extends BaseApp {

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }
}
