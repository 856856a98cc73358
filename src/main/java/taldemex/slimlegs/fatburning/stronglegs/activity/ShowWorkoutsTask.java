/*
 * Runs on the UI thread after LoadWorkoutsTask finishes. It reaches the history activity through
 * the owning task and passes it the loaded workout weeks to fill its list.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import java.util.List;

class ShowWorkoutsTask implements Runnable {
    final LoadWorkoutsTask owner;
    final List workouts;

    ShowWorkoutsTask(final LoadWorkoutsTask loadWorkoutsTask, List list) {
        owner = loadWorkoutsTask;
        workouts = list;
    }

    @Override
    public void run() {
        owner.activity.showWorkouts(workouts);
    }
}
