/*
 * Listener passed to DatePicker.init. It holds the dialog but does nothing on a date change,
 * because SetClickListener reads the picker directly.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.widget.DatePicker;

class DateChangedListener implements DatePicker.OnDateChangedListener {

	final DatePickerDialogFragment dialog;

	DateChangedListener(DatePickerDialogFragment dialogFragment) {
		this.dialog = dialogFragment;
	}

	public void onDateChanged(DatePicker datePicker, int year,
			int monthOfYear, int dayOfMonth) {
	}
}
