// Stand-in for the Crashlytics kit: with no backend, crash reports go nowhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
