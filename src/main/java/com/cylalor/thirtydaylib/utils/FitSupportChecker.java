/*
 * Decides Google Fit support only by asking StoreHelper whether Play services report SUCCESS; the
 * shared instance holds no state.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;

/**
 * Google Fit needs Play services on the device.
 */
public class FitSupportChecker {
    private static final FitSupportChecker INSTANCE = new FitSupportChecker();

    public static FitSupportChecker getInstance() {
        return INSTANCE;
    }

    public boolean isSupported(Activity activity) {
        return StoreHelper.getInstance().isGooglePlayAvailable(activity);
    }
}
