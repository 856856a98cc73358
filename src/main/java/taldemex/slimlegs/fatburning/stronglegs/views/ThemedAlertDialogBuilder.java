/*
 * AlertDialog builder that always applies the v7_alert_dialog_theme style, the same style
 * DatePickerDialogFragment sets in onCreate.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class ThemedAlertDialogBuilder extends AlertDialog.Builder
{
    public ThemedAlertDialogBuilder(Context context) {
        super(context, R.style.v7_alert_dialog_theme);
    }
}
