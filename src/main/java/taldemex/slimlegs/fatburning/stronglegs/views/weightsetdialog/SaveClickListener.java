/*
 * Save: stores the weight through saveWeight. As the button's own click listener (set when the
 * dialog shows) an invalid weight keeps the dialog open; once it closed, the dismiss callback runs.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.content.DialogInterface;
import android.view.View;

class SaveClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    final WeightSetDialog owner;

    SaveClickListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        save();
    }

    @Override
    public void onClick(View v) {
        save();
    }

    private void save() {
        owner.hideKeyboard();
        owner.saveWeight();
        if (!owner.isShowing() && owner.callback != null) {
            owner.callback.onDone();
        }
    }
}
