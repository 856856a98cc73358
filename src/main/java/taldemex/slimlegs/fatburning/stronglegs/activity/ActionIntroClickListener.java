/*
 * Click listener that, when tapped, asks the LWActionIntroActivity reached through the given
 * instruction header holder to open its instruction view.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

class ActionIntroClickListener implements View.OnClickListener
{
    final LWActionIntroActivity.InstructionHeaderHolder holder;
    final LWActionIntroActivity activity;
    
    ActionIntroClickListener(final LWActionIntroActivity.InstructionHeaderHolder holder, final LWActionIntroActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.openInstruction();
    }
}
