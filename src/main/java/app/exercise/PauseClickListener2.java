/*
 * Click handler that opens the hosting activity's exit dialog, but only while the fragment is
 * added and its activity is a BLDoActionActivity; otherwise the click does nothing.
 */
package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

class PauseClickListener2 implements View.OnClickListener {
    final ActionFragment fragment;

    PauseClickListener2(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isAdded() && (this.fragment.getActivity() instanceof BLDoActionActivity)) {
            ((BLDoActionActivity) this.fragment.getActivity()).showExitDialog();
        }
    }
}
