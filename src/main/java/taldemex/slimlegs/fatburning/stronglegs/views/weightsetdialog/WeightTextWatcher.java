/*
 * Any edit clears the error and enables Save again, then reads the new text.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Acts only once an edit is complete; the before and during callbacks are left empty.
 */
class WeightTextWatcher implements TextWatcher {
    final WeightSetDialog owner;

    WeightTextWatcher(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.inputLayout.setError("");
        // saveButton stays null until ShowListener runs on show, so an edit made before that only
        // clears the error and syncs the weight.
        if (owner.saveButton != null) {
            owner.saveButton.setEnabled(true);
        }
        owner.syncWeightFromInput();
    }
}
