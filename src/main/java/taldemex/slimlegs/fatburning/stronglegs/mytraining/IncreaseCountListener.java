/*
 * Adds one to the action's count, with no upper limit, and refreshes the text. The refresh also
 * shows the reset control once the count differs from the default.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.view.View;

class IncreaseCountListener implements View.OnClickListener {
    final MyTrainingDetailsActivity activity;

    IncreaseCountListener(MyTrainingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.action.count = this.activity.action.count + 1;
        this.activity.updateCountText();
    }
}
