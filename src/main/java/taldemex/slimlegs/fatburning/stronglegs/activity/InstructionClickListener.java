/*
 * Closes the instruction screen with its transition when the bound view is clicked. The activity's
 * closeWithTransition does the work.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

class InstructionClickListener implements View.OnClickListener {
    final InstructionDesActivity activity;

    InstructionClickListener(InstructionDesActivity instructionDesActivity) {
        this.activity = instructionDesActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.closeWithTransition();
    }
}
