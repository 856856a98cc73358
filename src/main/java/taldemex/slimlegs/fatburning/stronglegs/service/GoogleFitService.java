/*
 * Short-lived service that pushes workout sessions to Google Fit. onCreate connects a Fit client
 * when the network is up, and FitConnectionCallbacks calls syncFitData on connect. Every outcome
 * returns as a message to handler, which disconnects and stops the service.
 */
package taldemex.slimlegs.fatburning.stronglegs.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.network.NetworkUtils;

public class GoogleFitService extends Service {
	private final String appName = "Legs Workout";
	Handler handler;
	GoogleApiClient fitClient = null;
	private final int msgSyncSuccess = 1, msgSyncFailed = 2, msgNoData = 3, msgConnectFailed = 4;

	public GoogleFitService() {
		handler = new FitSyncHandler(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (NetworkUtils.isNetworkAvailable(this)) {
			connectFit();
		} else {
			AnalyticsUtils.trackEvent(GoogleFitService.this, "GoogleFitService", "结束", "没有网络");
			// Without a network the service stops at once and no client is built, so fitClient
			// stays null.
			stopSelf();
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void connectFit() {
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addApi(Fitness.SESSIONS_API);
		builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
		builder.addApi(Fitness.HISTORY_API);
		builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
		builder.addConnectionCallbacks(new FitConnectionCallbacks(this));
		builder.addOnConnectionFailedListener(new FitConnectionFailedListener(this));
		fitClient = builder.build();
		// connect returns at once; progress arrives only through the two listeners registered
		// above.
		fitClient.connect();
	}

	final void syncFitData() {
		// The upload runs on a new thread because it blocks on each insert.
		new Thread(new FitSyncRunnable(this)).start();
	}
}
