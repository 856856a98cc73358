/*
 * Activity callback that holds a step value fixed at construction and passes it to the fragment's
 * finishWithStatus when onAdFinished is called.
 */
package app.exercise;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

class StepCallback implements BLDoActionActivity.ActionCallback {
    final ActionFragment fragment;
    final int step;

    StepCallback(ActionFragment exerciseFragmentOld2, int i) {
        this.fragment = exerciseFragmentOld2;
        this.step = i;
    }

    @Override // com.cylalor.thirtydaylib.activity.BLDoActionActivity.ActionCallback
    public void onAdFinished() {
        this.fragment.finishWithStatus(this.step);
    }
}
