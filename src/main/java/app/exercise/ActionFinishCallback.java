/*
 * Callback given to the workout activity that starts the fragment's action view once the activity
 * calls onAdFinished.
 */
package app.exercise;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

class ActionFinishCallback implements BLDoActionActivity.ActionCallback {
    final ActionFragment fragment;

    ActionFinishCallback(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override // com.cylalor.thirtydaylib.activity.BLDoActionActivity.ActionCallback
    public void onAdFinished() {
        fragment.startActionView();
    }
}
