/*
 * Click listener whose onClick does nothing; a view given it becomes clickable, but a click has no
 * effect.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

class IntroEmptyClickListener implements View.OnClickListener {
    final LWActionIntroActivity.ActionAdapter parent;

    IntroEmptyClickListener(LWActionIntroActivity.ActionAdapter a) {
        parent = a;
    }

    @Override
    public void onClick(View v) {
    }
}
