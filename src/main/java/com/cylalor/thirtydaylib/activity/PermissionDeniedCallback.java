/*
 * Callback that reports a denied storage request to the activity's onPermissionDenied hook.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.utils.callback.ActionCallback;

class PermissionDeniedCallback extends ActionCallback {
   final MediaPermissionActivity activity;

   PermissionDeniedCallback(MediaPermissionActivity activity) {
      this.activity = activity;
   }

   protected void onComplete() {
       activity.onPermissionDenied();
   }
}
