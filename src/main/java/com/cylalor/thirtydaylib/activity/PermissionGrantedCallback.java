/*
 * Callback that reports a granted storage request to the activity's onPermissionGranted hook.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.utils.callback.ActionCallback;

class PermissionGrantedCallback extends ActionCallback {
    final MediaPermissionActivity activity;

    PermissionGrantedCallback(MediaPermissionActivity activity) {
        this.activity = activity;
    }

    protected void onComplete() {
        activity.onPermissionGranted();
    }
}
