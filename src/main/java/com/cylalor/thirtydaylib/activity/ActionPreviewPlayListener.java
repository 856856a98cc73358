package com.cylalor.thirtydaylib.activity;

import android.view.View;

import vendor.workouts.video.helper.ActionOpener;
import vendor.workouts.video.model.ActionRecord;

/**
 * On click, opens the given action by its id through ActionOpener.
 */
class ActionPreviewPlayListener implements View.OnClickListener {
   final ActionPreviewActivity activity;
   final ActionRecord action;

   ActionPreviewPlayListener(ActionPreviewActivity activity, ActionRecord action) {
      this.activity = activity;
      this.action = action;
   }

   public void onClick(View v) {
      ActionOpener.getInstance().open(this.activity, this.action.getId(), true);
   }
}
