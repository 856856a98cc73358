/*
 * Clears the fragment's speaking flag only when the reported string exactly matches the normalized
 * ten-seconds-left prompt from the resources; other strings leave the flag unchanged.
 */
package app.exercise;

import android.text.TextUtils;

import app.callbacks.StringCallback;
import app.resources.StringRes;

class TenSecondsListener implements StringCallback {
    final ActionFragment fragment;

    TenSecondsListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onResult(String str) {
        if (TextUtils.equals(str, this.fragment.normalize(this.fragment.getString(StringRes.ten_seconds_left)))) {
            this.fragment.speaking = false;
        }
    }
}
