/*
 * Sends the on-screen back button to saveAndExit, so it behaves like the hardware back key: an
 * edited item's count is restored and the screen closes.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyTrainingDetailsActivity activity;

    BackClickListener(MyTrainingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveAndExit();
    }
}
