/*
 * Button listener that logs an analytics event and moves the preview to the next action.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class NextActionListener implements View.OnClickListener {
   final ActionPreviewActivity activity;

   NextActionListener(ActionPreviewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      AnalyticsUtils.trackEvent(this.activity, "ActionPreviewActivity", "点击下一个", "");
      this.activity.nextAction();
   }
}
