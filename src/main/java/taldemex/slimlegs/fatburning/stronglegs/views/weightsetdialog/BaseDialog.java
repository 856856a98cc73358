/*
 * AlertDialog whose content view comes from getLayoutRes(). Buttons are added in setupButtons()
 * before the dialog is built, and initViews() runs once the content exists.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

abstract class BaseDialog extends AlertDialog {

    BaseDialog(Context context) {
        super(context);
    }

    abstract int getLayoutRes();

    abstract void initViews();

    abstract void setupButtons();

    // which is BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
    void addButton(int which, String text, DialogInterface.OnClickListener listener) {
        setButton(which, text, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setView(LayoutInflater.from(getContext()).inflate(getLayoutRes(), null));
        setupButtons();
        super.onCreate(savedInstanceState);
        initViews();
    }
}
