/*
 * Clears the fragment's speaking flag when the reported string matches the text given at
 * construction, ignoring case; a null on either side never matches.
 */
package app.exercise;

import android.text.TextUtils;

import app.callbacks.StringCallback;

class TextMatchListener implements StringCallback {
    final String expectedText;
    final ActionFragment fragment;

    TextMatchListener(ActionFragment actionFragment, String str) {
        this.fragment = actionFragment;
        this.expectedText = str;
    }

    @Override
    public void onResult(String str) {
        String str2 = this.expectedText;
        // toLowerCase uses the default locale, so the case folding follows the device language.
        if (str2 != null && str != null && TextUtils.equals(str.toLowerCase(), str2.toLowerCase())) {
            this.fragment.speaking = false;
        }
    }
}
