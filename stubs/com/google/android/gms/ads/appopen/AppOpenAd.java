// Stand-in for AdMob's app-open ad. There is no ad network, so no instance is ever loaded.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
