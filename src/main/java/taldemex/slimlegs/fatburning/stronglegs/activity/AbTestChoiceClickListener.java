/*
 * Handles a pick in a single-choice debug dialog. It stores the chosen option into one slot of the
 * shared SoundPrefs.defaultIndexes array, then has the activity reload its list.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.DialogInterface;

import com.cylalor.thirtydaylib.utils.SoundPrefs;

class AbTestChoiceClickListener implements DialogInterface.OnClickListener {
    final ABTestDebugActivity activity;
    final int index;

    AbTestChoiceClickListener(ABTestDebugActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The slot is fixed for each listener and must lie within the array, or the click throws.
        SoundPrefs.defaultIndexes[index] = i;
        activity.loadItems();
    }
}
