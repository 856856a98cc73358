/*
 * Dialog fragment with a date picker and Cancel and Set buttons. Before showing it, callers supply
 * the initial time with setSelectedMillis and the callback with setOnDateSetListener. onCreateView
 * inflates the layout, and setupViews sets up the picker and the two buttons. The chosen day is
 * returned as midnight epoch milliseconds through OnDateSetListener.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import taldemex.slimlegs.fatburning.stronglegs.measure.util.DatePickerHelper;

import java.util.Calendar;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class DatePickerDialogFragment extends DialogFragment {
	OnDateSetListener listener;
	DatePicker datePicker;
	boolean pendingFlag = false;
	private long selectedMillis;
	private Activity activity;

	/**
	 * Any exception thrown while closing is logged and swallowed, so it never reaches the button
	 * handlers that call this.
	 */
	final void dismissDialog() {
		try {
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSelectedMillis(long selectedMillis) {
		this.selectedMillis = selectedMillis;
	}

	public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
		this.listener = onDateSetListener;
	}

	@SuppressLint({ "NewApi" })
	private void setupViews(View view) {
		this.datePicker = ((DatePicker) view.findViewById(R.id.date_pick));
		Button cancelButton = (Button) view
				.findViewById(R.id.btn_cancel);
		Button setButton = (Button) view
				.findViewById(R.id.btn_set);
		// setSaveFromParentEnabled exists only from API 11. Turning it off stops the picker from
		// taking part in the parent's saved-state restore, which could otherwise replace the date
		// given to init.
		boolean honeycombOrLater = Build.VERSION.SDK_INT > 10;
		if (honeycombOrLater)
			this.datePicker.setSaveFromParentEnabled(false);
		Calendar calendar = Calendar.getInstance();
		boolean flag = this.pendingFlag;
		long millis = this.selectedMillis;
		// A selectedMillis of 0, the default when it was never set, opens the picker on the
		// current date.
		calendar.setTimeInMillis(millis == 0L ? System.currentTimeMillis() : millis);
		this.datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				new DateChangedListener(this));
		if (Build.VERSION.SDK_INT >= 11)
			DatePickerHelper.styleDatePicker(this.activity, this.datePicker);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		setButton.setOnClickListener(new SetClickListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for DatePickerHelper.styleDatePicker in setupViews, which runs after attach.
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(1, R.style.v7_alert_dialog_theme);
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.date_picker, null);
		setupViews(view);
		getDialog().getWindow()
				.setBackgroundDrawableResource(
						R.drawable.dialog_material_background_light);
		getDialog().getWindow().requestFeature(1);
		return view;
	}

	/**
	 * Callback that receives the chosen date as epoch milliseconds at local midnight.
	 */
	public static abstract interface OnDateSetListener {
		public abstract void onDateSet(long timestamp);
	}
}
