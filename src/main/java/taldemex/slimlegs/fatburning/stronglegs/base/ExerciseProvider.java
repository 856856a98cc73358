/*
 * Builds a day's exercise list from the stored training plans, copying each action's id, unit and
 * count into a new ExerciseItem.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import android.app.Activity;

import app.resources.WorkoutManager;
import workout.model.ActionItem;
import workout.model.DayPlan;
import workout.model.ExerciseItem;

import java.util.ArrayList;
import java.util.List;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;

class ExerciseProvider implements WorkoutManager.ActionProvider {
  final BaseApp app;

  ExerciseProvider(BaseApp app) {
    this.app = app;
  }

  @Override public ArrayList<ExerciseItem> getExercises(Activity context, int day) {
    ArrayList<ExerciseItem> exercises = new ArrayList<>();
    try {
      // The day is used as an index into the plan list, so day 0 picks the first plan. If the day
      // is out of range or anything fails while loading, the error is printed and whatever list
      // was built so far is returned. That list is empty if the failure came before the loop.
      List<DayPlan> plans = TrainingPlanStore.getPlanItems(context);
      List<ActionItem> actions = TrainingPlanStore.loadPlanActions(context,
          plans.get(day).planId);
      for (ActionItem action : actions) {
        ExerciseItem item = new ExerciseItem();
        item.actionId = action.actionId;
        item.unit = action.unit;
        // The action's count is stored in the item's time field.
        item.time = action.count;
        exercises.add(item);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return exercises;
  }

  /**
   * Only level 4 (my training) has its plan stored here.
   */
  @Override public boolean hasPlan(int i) {
    return 4 == i;
  }
}
