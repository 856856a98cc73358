/*
 * Set-button handler. If a listener is registered, it copies the picker's year, month and day into
 * a Calendar and passes the epoch milliseconds to onDateSet. The dialog is dismissed either way.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.view.View;

import java.util.Calendar;

class SetClickListener implements View.OnClickListener {

	final DatePickerDialogFragment dialog;

	SetClickListener(DatePickerDialogFragment dialogFragment) {
		this.dialog = dialogFragment;
	}

	public void onClick(View view) {
		if (dialog.listener != null) {
			Calendar calendar = Calendar.getInstance();
			boolean flag = this.dialog.pendingFlag;
			calendar.set(Calendar.YEAR, dialog.datePicker.getYear());
			calendar.set(Calendar.MONTH, dialog.datePicker.getMonth());
			calendar.set(Calendar.DAY_OF_MONTH,
					this.dialog.datePicker.getDayOfMonth());
			// Zeroing the time fields makes the result the start of the chosen day in the default
			// time zone, so picking the same date twice gives equal values.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			dialog.listener.onDateSet(calendar.getTimeInMillis());
		}
		this.dialog.dismissDialog();
	}
}
