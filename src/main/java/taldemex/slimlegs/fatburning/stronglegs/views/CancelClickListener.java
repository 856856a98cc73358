/*
 * Cancel-button handler that closes the dialog through dismissDialog without calling the date
 * listener.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final DatePickerDialogFragment dialog;

	CancelClickListener(DatePickerDialogFragment dialogFragment) {
		this.dialog = dialogFragment;
	}

	public void onClick(View view)
	{
		dialog.dismissDialog();
	}
}
