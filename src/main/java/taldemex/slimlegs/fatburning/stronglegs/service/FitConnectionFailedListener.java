/*
 * Failure listener for the Fit client: it may clear the stored authorized flag, then posts message
 * 4 so the service handler logs the failure, disconnects if needed and stops the service.
 */
package taldemex.slimlegs.fatburning.stronglegs.service;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

class FitConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    final GoogleFitService service;
    FitConnectionFailedListener(GoogleFitService googleFitService) {
        service = googleFitService;
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
                  // The authorized flag is cleared only when hasResolution() holds. Other failures leave it as
                  // it was.
                  if (connectionResult.hasResolution()) {
                                  // 将标志设置为false(false为连接失败)
                                  ThirtyDayPrefs.putBoolean2(service, "google_fit_authed",false);
                  }
                  // This is posted for every failure, resolvable or not, so each failed connect
                  // ends the service run.
                  service.handler.sendEmptyMessage(4);
    }
}
