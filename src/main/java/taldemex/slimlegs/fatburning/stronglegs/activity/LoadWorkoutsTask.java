package taldemex.slimlegs.fatburning.stronglegs.activity;

import java.util.List;

import lib.workout.common.data.WorkoutHistoryStore;

class LoadWorkoutsTask implements Runnable {

    final LWHistoryActivity activity;

    LoadWorkoutsTask(LWHistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void run() {
        List list = WorkoutHistoryStore.getWorkoutWeeks(activity);
        activity.trainingNames = taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore.loadPlanNames(activity);
        activity.runOnUiThread(new ShowWorkoutsTask(this, list));
    }
}
