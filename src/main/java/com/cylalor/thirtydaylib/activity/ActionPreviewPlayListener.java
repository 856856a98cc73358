package com.cylalor.thirtydaylib.activity;

import android.view.View;

import app.speech.tts.engine.TtsManager;
import app.actions.data.ActionRecord;

/**
 * On click, speaks the given coach tip (the debug list's speak button).
 */
class ActionPreviewPlayListener implements View.OnClickListener {
   final ActionPreviewActivity activity;
   final ActionRecord action;

   ActionPreviewPlayListener(ActionPreviewActivity activity, ActionRecord action) {
      this.activity = activity;
      this.action = action;
   }

   public void onClick(View v) {
      TtsManager.getInstance().speak(this.activity, this.action.getText(), true);
   }
}
