/*
 * Fit client callbacks: a successful connect stores the authorized flag and starts the upload
 * through syncFitData, and a suspension ends the run.
 */
package taldemex.slimlegs.fatburning.stronglegs.service;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

class FitConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final GoogleFitService service;
    FitConnectionCallbacks(GoogleFitService googleFitService) {
        service = googleFitService;
    }
    @Override
    public void onConnectionSuspended(int i) {
                      // Message 4 reaches FitSyncHandler, which logs a connect failure,
                      // disconnects and stops the service.
                      service.handler.sendEmptyMessage(4);
    }
    @Override
    public void onConnected(Bundle bundle) {
                      // 将标志存起来
                      ThirtyDayPrefs.putBoolean2(service, "google_fit_authed",true);
                      service.syncFitData();
    }
}
