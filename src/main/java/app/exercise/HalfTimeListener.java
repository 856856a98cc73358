/*
 * Clears the fragment's speaking flag when the reported string equals the normalized half-time
 * prompt from the resources; any other string leaves the flag as it was.
 */
package app.exercise;

import android.text.TextUtils;

import app.callbacks.StringCallback;
import app.resources.StringRes;

class HalfTimeListener implements StringCallback {
    final ActionFragment fragment;

    HalfTimeListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onResult(String str) {
        if (TextUtils.equals(str, this.fragment.normalize(this.fragment.getString(StringRes.td_v_half_time)))) {
            this.fragment.speaking = false;
        }
    }
}
