/*
 * Button listener that logs an analytics event and moves the preview to the previous action.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class PreviousActionListener implements View.OnClickListener {
   final ActionPreviewActivity activity;

   PreviousActionListener(ActionPreviewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      AnalyticsUtils.trackEvent(this.activity, "ActionPreviewActivity", "点击上一个", "");
      this.activity.previousAction();
   }
}
