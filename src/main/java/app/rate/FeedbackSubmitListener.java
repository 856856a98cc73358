/*
 * Handles the submit button of the feedback dialog. It builds the list of checked option numbers
 * from the five check boxes, logs it and calls onFeedback when a callback is set, and then
 * dismisses the dialog if it is still showing.
 */
package app.rate;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import app.rate.callback.RateCallback;

/**
 * Submit button of the feedback dialog: logs which options are checked (1-based, comma separated),
 * hands over to the host's feedback (mail) and closes the dialog.
 */
class FeedbackSubmitListener implements View.OnClickListener {
    final RateDialog rateDialog;
    final Dialog dialog;
    final RateCallback callback;
    final CheckBox[] options;

    FeedbackSubmitListener(RateDialog rateDialog, Dialog dialog, RateCallback callback, CheckBox option1, CheckBox option2, CheckBox option3, CheckBox option4, CheckBox option5) {
        this.rateDialog = rateDialog;
        this.dialog = dialog;
        this.callback = callback;
        // The array order fixes each option's number: option1 is 1 and option5 is 5.
        this.options = new CheckBox[]{option1, option2, option3, option4, option5};
    }

    @Override
    public void onClick(View view) {
        StringBuilder checked = new StringBuilder();
        // Null boxes are skipped. For example, with boxes 2 and 4 checked the loop builds "2,4"
        // and the label is "Submit:2,4"; with none checked the label is "Submit:".
        for (int i = 0; i < options.length; i++) {
            if (options[i] != null && options[i].isChecked()) {
                if (checked.length() > 0) {
                    checked.append(",");
                }
                checked.append(i + 1);
            }
        }
        if (callback != null) {
            callback.logEvent("AppRate_new", "DoNotLike", "Submit:" + checked);
            callback.onFeedback();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
