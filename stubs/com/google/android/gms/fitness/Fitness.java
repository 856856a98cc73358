// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served.
// The APIs are real GoogleApiClient APIs whose client (FitnessClient) connects only where Play
// services are available; elsewhere a GoogleApiClient using them ends in onConnectionFailed.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API =
            new Api<>("Fitness.SESSIONS_API", new FitnessClient.Builder(), new Api.ClientKey<FitnessClient>());
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API =
            new Api<>("Fitness.HISTORY_API", new FitnessClient.Builder(), new Api.ClientKey<FitnessClient>());
    public static final SessionsApi SessionsApi = new SessionsApi();
}
