/*
 * Starts the Google Fit sync service on alternate deliveries of one custom broadcast action,
 * tracked by a stored flag.
 */
package taldemex.slimlegs.fatburning.stronglegs.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

public class ClickReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("loseweight.weightloss.buttlegsworkout.googlefit")){
			// The flag defaults to true, so the first matching broadcast starts the service and
			// the next one only resets the flag.
			if(ThirtyDayPrefs.getBoolean2(context,"google_fit_retry_tag",true)){
				ThirtyDayPrefs.putBoolean2(context,"google_fit_retry_tag",false);
				context.startService(
						new Intent(context, GoogleFitService.class));
			} else {
				ThirtyDayPrefs.putBoolean2(context,"google_fit_retry_tag",true);
			}
		}
	}
}
