/*
 * Click listener that forwards every click to openInstruction on the activity held by the owning
 * adapter.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

class IntroBackClickListener implements View.OnClickListener {
    final LWActionIntroActivity.ActionAdapter parent;

    IntroBackClickListener(LWActionIntroActivity.ActionAdapter a) {
        parent = a;
    }

    @Override
    public void onClick(View v) {
        parent.activity.openInstruction();
    }
}
