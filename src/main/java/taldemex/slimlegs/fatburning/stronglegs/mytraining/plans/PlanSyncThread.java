/*
 * Background thread that deletes the preference file of each stored plan that has a non-empty id,
 * then deletes the shared plan preferences file.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.plans;

import android.content.Context;
import android.text.TextUtils;

import workout.model.DayPlan;

import java.util.ArrayList;

final class PlanSyncThread extends Thread {
  final Context context;

  PlanSyncThread(Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    super.run();
    try {
      ArrayList<DayPlan> items = TrainingPlanStore.getPlanItems(context);
      if (items == null) {
        return;
      }

      for (DayPlan dayPlan : items) {
        if (dayPlan != null && !TextUtils.isEmpty(dayPlan.planId)) {
          TrainingPlanStore.PlanPrefs.deletePrefsFile(context, dayPlan.planId);
        }
      }

      // This file is removed after the loop, once the plan ids have been read.
      TrainingPlanStore.PlanPrefs.deletePrefsFile(context, TrainingPlanStore.PlanPrefs.getPlanPrefsName());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
