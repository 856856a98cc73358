/*
 * Opens the exercise preview for a tapped row of the all-exercises list. It records which position
 * was tapped, then starts ActionPreviewActivity with that position and the whole exercise list, so
 * the preview can begin at the tapped item and page through the rest.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.common.ui.SafeItemClickListener;
import workout.model.ExerciseData;

class ExerciseItemClickListener extends SafeItemClickListener {
   final AllExerciseActivity activity;

   ExerciseItemClickListener(AllExerciseActivity activity) {
      this.activity = activity;
   }

   public void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The analytics label carries the tapped index, for example position 2 for the third row.
      AnalyticsUtils.trackEvent(this.activity, "exercise list页面", "点击第" + position + "项", "");
      ExerciseData workout = (ExerciseData)this.activity.exercises.get(position);
      Intent intent = new Intent(this.activity, ActionPreviewActivity.class);
      // "pos" indexes into the "action_list" extra sent with it; the preview starts at that entry.
      intent.putExtra("pos", position);
      intent.putExtra("action_list", this.activity.exercises);
      this.activity.startActivity(intent);
   }
}
