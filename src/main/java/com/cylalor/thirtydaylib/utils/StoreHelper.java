/*
 * Builds view intents for store links, one pinned to the Play Store app and one open to any
 * handler, and checks Play services through GoogleApiAvailability. openStoreLink uses the pinned
 * form, so a caller that wants a fallback catches its exception and starts getWebIntent instead.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Play Store links and the Play services check.
 */
public class StoreHelper {
    private static final StoreHelper INSTANCE = new StoreHelper();

    public static StoreHelper getInstance() {
        return INSTANCE;
    }

    public boolean isGooglePlayAvailable(Context context) {
        // Only SUCCESS counts; any other status, such as missing, disabled or out-of-date
        // services, reads as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Opens the link in the Play Store app; throws ActivityNotFoundException when there is none.
     */
    public void openStoreLink(Activity activity, String url) {
        activity.startActivity(getStoreIntent(activity, url));
    }

    public static Intent getStoreIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinning the package keeps browsers and other stores from handling the link; when the
        // store app is absent, starting this intent fails instead of offering a chooser.
        intent.setPackage("com.android.vending");
        return intent;
    }

    public static Intent getWebIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
