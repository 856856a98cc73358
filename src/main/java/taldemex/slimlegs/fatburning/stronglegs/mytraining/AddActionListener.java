/*
 * Handles the add/save button on the details screen. It logs the action and doubles the count of
 * each-side exercises. In add mode it appends the action, plus its partner from exerciseIdPairs,
 * to the shared selectedActions list. In mode 0 it opens the intro screen, then it closes the
 * exercise list and this screen. A null action makes the tap do nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.analytics.EventTracker;
import workout.model.ActionItem;

class AddActionListener implements View.OnClickListener {
    final MyTrainingDetailsActivity activity;

    AddActionListener(MyTrainingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.action != null) {
            EventTracker.logEvent(this.activity, "mytraining_addaction", "" + activity.action.actionId);
            // Each-side counts are edited per side, and doubling stores the total, e.g. 5 per side
            // becomes 10. setListeners halves it back when the item is edited again.
            if (activity.isEachSide()) {
                activity.action.count = activity.action.count * 2;
            }

            // In edit mode, action is the very object taken from selectedActions, so its new count
            // is already in the list and nothing is added.
            if (activity.currentMode == activity.addMode) {
                if (MyTrainingActionIntroActivity.selectedActions == null) {
                    MyTrainingActionIntroActivity.selectedActions = new ArrayList<>();
                }

                MyTrainingActionIntroActivity.selectedActions.add(activity.action);

                // The partner lookup works both ways: an id in the first row adds the second-row
                // id at the same index, and an id in the second row adds the first-row id. For
                // example, 47 adds 49 and 49 adds 47.
                int[][] pairs = MyTrainingDetailsActivity.exerciseIdPairs;
                int index;
                for (index = 0; index < pairs[0].length; ++index) {
                    if (pairs[0][index] == this.activity.action.actionId) {
                        // buildAction copies the already-doubled count and unit, so the partner
                        // gets the same count. A null result adds nothing.
                        ActionItem partner = this.activity.buildAction(pairs[1][index]);
                        if (partner != null) {
                            MyTrainingActionIntroActivity.selectedActions.add(partner);
                        }
                        // Only the first match is used.
                        break;
                    }
                }

                for (index = 0; index < pairs[1].length; ++index) {
                    if (pairs[1][index] == this.activity.action.actionId) {
                        ActionItem partner = this.activity.buildAction(pairs[0][index]);
                        if (partner != null) {
                            MyTrainingActionIntroActivity.selectedActions.add(partner);
                        }
                        break;
                    }
                }
            }

            if (MyTrainingActionIntroActivity.mode == 0) {
                Intent intent = new Intent(this.activity, MyTrainingActionIntroActivity.class);
                this.activity.startActivity(intent);
            }

            // Finishes the exercise list stored by AllExerciseItemClickListener and clears the
            // static reference, so the list is not kept alive.
            Activity listActivity = MyTrainingDetailsActivity.allExerciseActivity;
            if (listActivity != null) {
                listActivity.finish();
                MyTrainingDetailsActivity.allExerciseActivity = null;
            }

            this.activity.finish();
        }
    }
}
