/*
 * Opens the details screen for one exercise from the full list. It passes the exercise id as the
 * "id" extra, which puts that screen into add mode. It also stores the list activity in a static
 * field, so the details screen can finish it after adding.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.content.Intent;
import android.view.View;

import workout.model.ActionItem;

class AllExerciseItemClickListener implements View.OnClickListener {
    final AllExerciseActivity.ActionAdapter adapter;
    final ActionItem action;

    AllExerciseItemClickListener(AllExerciseActivity.ActionAdapter adapter, ActionItem action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        MyTrainingDetailsActivity.allExerciseActivity = this.adapter.activity;
        Intent intent = new Intent(this.adapter.activity, MyTrainingDetailsActivity.class);
        intent.putExtra("id", this.action.actionId);
        this.adapter.activity.startActivity(intent);
    }
}
