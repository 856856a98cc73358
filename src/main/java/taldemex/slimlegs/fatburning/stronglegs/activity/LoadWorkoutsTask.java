/*
 * Runs off the UI thread. It reads the workout weeks and the custom plan names, stores the names
 * on the activity, then hands the weeks to ShowWorkoutsTask on the UI thread.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import java.util.List;

import app.settings.WorkoutDao;

class LoadWorkoutsTask implements Runnable {

    final LWHistoryActivity activity;

    LoadWorkoutsTask(LWHistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void run() {
        List list = WorkoutDao.getWorkoutWeeks(activity);
        activity.trainingNames = taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore.loadPlanNames(activity);
        activity.runOnUiThread(new ShowWorkoutsTask(this, list));
    }
}
