// Stand-in for Google Fit's SessionsApi (play-services-fitness, not served). A session is taken
// while the client is connected; otherwise the call answers API_NOT_CONNECTED.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.SessionInsertRequest;

public class SessionsApi {
    public PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request) {
        return PendingResults.immediatePendingResult(new Status(client.isConnected()
                ? CommonStatusCodes.SUCCESS : CommonStatusCodes.API_NOT_CONNECTED));
    }
}
