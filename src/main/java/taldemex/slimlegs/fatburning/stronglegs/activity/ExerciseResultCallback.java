/*
 * Ties a ResultFragment listener to the result activity. It stores the activity and declares no
 * methods of its own.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import taldemex.slimlegs.fatburning.stronglegs.chart.ResultFragment;

class ExerciseResultCallback implements ResultFragment.ResultListener {
    final ExerciseResultActivity activity;

    ExerciseResultCallback(ExerciseResultActivity exerciseResultActivity) {
        this.activity = exerciseResultActivity;
    }
}
