package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cylalor.thirtydaylib.utils.AppUtils;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.common.ui.adapter.BaseListAdapter;
import app.common.ui.adapter.ViewHolder;
import workout.model.ExerciseData;

import java.util.List;

/**
 * Each row shows the exercise's id and name and the first frame of its animation.
 */
class ExerciseListAdapter extends BaseListAdapter<ExerciseData> {
   final AllExerciseActivity activity;

   ExerciseListAdapter(AllExerciseActivity activity, Context context, List<ExerciseData> list, int layoutId) {
      super(context, list, layoutId);
      this.activity = activity;
   }

   public void convert(ViewHolder viewHolder, ExerciseData exercise, int position) {
      // A null row is left with whatever the recycled view already shows.
      if(exercise == null) {
         return;
      }
      ImageView iv_action_icon = (ImageView) viewHolder.findView(R.id.iv_action_icon);
      // The title reads id_name, e.g. id 12 with name "Squats" gives "12_Squats".
      viewHolder.setText2(R.id.tv_title, exercise.id + "_" + exercise.name);
      // Swaps the image folder for the animation folder: "td_action_img/x" becomes
      // "td_action_log_f/x".
      String urlPath = exercise.image.replace("td_action_img/", "td_action_log_f/");
      // first frame of the action animation, cached per path
      Bitmap bitmap = (Bitmap) this.activity.bitmapCache.get(urlPath);
      // Reloads from path + "/1" when nothing is cached or the cached bitmap was recycled.
      if(bitmap == null || bitmap.isRecycled()) {
         bitmap = AppUtils.loadBitmap(this.activity, urlPath + "/1");
         this.activity.bitmapCache.put(urlPath, bitmap);
      }
      iv_action_icon.setImageBitmap(bitmap);
   }
}
