// Stand-in for the tracking-state check: reporting (analytics, crash reports) is disabled on
// test-lab devices, which set the system setting "firebase.test.lab" to "true".
package com.tracking.state;

import android.content.Context;
import android.provider.Settings;

public class ReportingCheck {
    public static boolean isDisabled(Context context) {
        try {
            return "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
        } catch (Exception e) {
            return false;
        }
    }
}
