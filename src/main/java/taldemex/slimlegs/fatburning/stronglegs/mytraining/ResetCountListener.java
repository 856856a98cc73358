/*
 * Sets the count back to the default chosen in setListeners (20, 10 or 5) and refreshes the text,
 * which hides the reset control again.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.view.View;

class ResetCountListener implements View.OnClickListener {
    final MyTrainingDetailsActivity activity;

    ResetCountListener(MyTrainingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.action.count = this.activity.defaultCount;
        this.activity.updateCountText();
    }
}
