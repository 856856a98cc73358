/*
 * Default implementation that does nothing with the Activity it receives.
 */
package taldemex.slimlegs.fatburning.stronglegs.listener;

import android.app.Activity;

public class DefaultActivityListener extends ActivityListener {
  @Override public void onActivity(Activity activity) {

  }
}
