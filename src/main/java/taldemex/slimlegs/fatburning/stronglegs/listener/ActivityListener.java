/*
 * Callback base that receives an Activity through its single abstract method.
 */
package taldemex.slimlegs.fatburning.stronglegs.listener;

import android.app.Activity;

public abstract class ActivityListener {
  public abstract void onActivity(Activity activity);
}
