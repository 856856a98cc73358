/*
 * Clears ActionFragment's speaking flag when the sound settings dialog is dismissed; it does not
 * stop any speech itself.
 */
package app.exercise;

import com.cylalor.thirtydaylib.views.SoundSettingDialog;

class TipDismissListener implements SoundSettingDialog.OnDismissListener {
    final ActionFragment fragment;

    TipDismissListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.speaking = false;
    }
}
