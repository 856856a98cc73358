/*
 * Lowers the action's count by one and refreshes its text.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.view.View;

class DecreaseCountListener implements View.OnClickListener {
    final MyTrainingDetailsActivity activity;

    DecreaseCountListener(MyTrainingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The count never drops below 1, so a tap at 1 does nothing.
        if (this.activity.action.count > 1) {
            this.activity.action.count = this.activity.action.count - 1;
            this.activity.updateCountText();
        }

    }
}
