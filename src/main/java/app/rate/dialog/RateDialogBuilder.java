package app.rate.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builder for the rate dialogs; each dialog brings its own content view.
 */
public class RateDialogBuilder extends AlertDialog.Builder {
    public RateDialogBuilder(Context context) {
        super(context);
    }
}
