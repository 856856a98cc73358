// Stand-in for the AdMob wrapper that loads and keeps the app-open ad. There is no ad network,
// so no app-open ad is ever held.
package core.sdk.admob;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdManager {
    private static AdManager instance;
    private AppOpenAd appOpenAd;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AppOpenAd getAppOpenAd() {
        return appOpenAd;
    }
}
