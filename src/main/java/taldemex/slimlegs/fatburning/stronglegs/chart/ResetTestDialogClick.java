/*
 * Dialog handler that installs a TtsManager completion callback, which shows a test tip and then
 * removes itself, and then reloads the settings list.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.DialogInterface;

import app.speech.tts.engine.TtsManager;

class ResetTestDialogClick implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ResetTestDialogClick(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TtsManager.getInstance(fragment.getActivity()).callback = new TdTestResultCallback(this);
        fragment.loadItems();
    }
}
