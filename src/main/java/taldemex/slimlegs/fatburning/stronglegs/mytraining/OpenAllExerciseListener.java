/*
 * Opens the full exercise list from the intro screen. Picking an exercise there leads to the
 * details screen in add mode.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.content.Intent;
import android.view.View;

class OpenAllExerciseListener implements View.OnClickListener {
    final MyTrainingActionIntroActivity activity;

    OpenAllExerciseListener(MyTrainingActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AllExerciseActivity.class);
        this.activity.startActivity(intent);
    }
}
