/*
 * On click, opens a video for the action currently shown in the preview. It logs an analytics
 * event with the action's name, gets a URL string from AppUtils.getLevelDescription for the action
 * id, and passes it to AppUtils.openYoutube.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;

class ActionPreviewVideoListener implements View.OnClickListener {
   final ActionPreviewActivity activity;

   ActionPreviewVideoListener(ActionPreviewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      // With no current action there is no id to look up, so the click does nothing.
      if(this.activity.currentAction == null) {
         return;
      }
      AnalyticsUtils.trackEvent(this.activity, "ActionPreviewActivity", "点击看视频", "" + this.activity.currentAction.name);
      String url = AppUtils.getLevelDescription(this.activity, this.activity.currentAction.id);
      AppUtils.openYoutube(this.activity, url);
   }
}
