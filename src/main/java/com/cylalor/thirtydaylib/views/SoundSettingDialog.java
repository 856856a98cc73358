/*
 * Builds a multi-choice AlertDialog whose three rows mirror three stored preferences, and writes
 * each toggle back the moment it is tapped. OK therefore only closes the dialog, and there is no
 * way to undo a change. Mute and voice guide go through TtsManager; coach tips are written
 * straight to ThirtyDayPrefs. The listener field is read only when the dialog closes, so it may be
 * set after show().
 */
package com.cylalor.thirtydaylib.views;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.speech.tts.engine.TtsManager;

/**
 * Sound options of the workout screens (and of the settings page): mute, voice guide and coach
 * tips, each switched at once. The listener hears when the dialog closes.
 */
public class SoundSettingDialog {
    private final Activity activity;
    private OnDismissListener listener;

    public SoundSettingDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Row order here must match the checked array and the which indexes in onClick: 0 is mute,
        // 1 is voice guide, 2 is coach tips.
        String[] items = {activity.getString(R.string.td_mute), activity.getString(R.string.td_voice_guide),
                activity.getString(R.string.td_coach_tips)};
        // The same preferences TtsManager.setMute / setVoiceGuide write.
        boolean[] checked = {ThirtyDayPrefs.getBoolean2(activity, "td_mute", false),
                ThirtyDayPrefs.getBoolean2(activity, "td_voice_guide", true),
                ThirtyDayPrefs.getBoolean2(activity, "enable_coach_tip", true)};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.td_sound_option)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Any index other than 0 or 1 falls through to coach tips, which is
                        // correct only while the list has exactly three rows.
                        if (which == 0) {
                            TtsManager.setMute(activity, isChecked);
                        } else if (which == 1) {
                            TtsManager.getInstance().setVoiceGuide(activity, isChecked);
                        } else {
                            ThirtyDayPrefs.putBoolean2(activity, "enable_coach_tip", isChecked);
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Dismissal fires for the OK button, the back key and an outside tap alike, so the
        // listener runs however the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        dialog.show();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
