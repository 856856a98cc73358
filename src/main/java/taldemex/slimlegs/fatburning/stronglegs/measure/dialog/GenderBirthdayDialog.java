/*
 * Shows an AlertDialog that asks for a gender and a birth date and reports the result through
 * Listener. A caller first calls configure with the starting gender code, birth millis and
 * listener, then shows the fragment. onCreateDialog inflates the layout, binds the views,
 * initialises the date picker and the gender toggles, and adds Save, Cancel and Previous buttons.
 * Each button and toggle is a small class in this package that works through the dialog's
 * package-private fields: activity, listener, gender and datePicker. The toggle classes change
 * gender and call updateGenderButtons. The button classes call the listener and then
 * dismissSafely.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.measure.util.DatePickerHelper;

public class GenderBirthdayDialog extends DialogFragment {
   private TextView maleText;
   private TextView femaleText;
   DatePicker datePicker;
   Listener listener;
   /**
    * Birth date in epoch millis as given to configure. Zero means no date, and the picker then
    * starts at 1 January 1990.
    */
   private long birthMillis;
   /**
    * Code 1 is male and 2 is female, as the click listeners set them. updateGenderButtons treats
    * every value except 1 as female, including the default 0.
    */
   int gender;
   Activity activity;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.activity = activity;
   }

   /**
    * Runs when the dialog is cancelled without a button, such as by the back key. It reports this
    * to the listener the same way the Cancel button does.
    */
   @Override
   public void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);
      if(this.listener != null) {
         this.listener.onCancel();
      }

   }

   /**
    * Call before the dialog is created. setupDatePicker and updateGenderButtons read these fields
    * only while the dialog is being built.
    */
   public void configure(int gender, long birthMillis, Listener listener) {
      this.gender = gender;
      this.birthMillis = birthMillis;
      this.listener = listener;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      this.activity = this.getActivity();
      LayoutInflater inflater = LayoutInflater.from(this.activity);
      View view = inflater.inflate(R.layout.rp_dialog_profile, null);
      this.bindViews(view);
      // bindViews must run first, because setupContent uses the picker and the gender views it
      // finds.
      this.prepareDialog();
      this.setupContent();
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity, R.style.rp_profile_dialog_theme);
      builder.setView(view);
      builder.setPositiveButton(R.string.rp_save, new SaveButtonListener(this));
      builder.setNegativeButton(R.string.rp_CANCEL, new CancelButtonListener(this));
      builder.setNeutralButton(R.string.rp_previous, new PreviousButtonListener(this));
      return builder.create();
   }

   private void bindViews(View view) {
      this.datePicker = (DatePicker)view.findViewById(R.id.date_pick);
      this.maleText = (TextView)view.findViewById(R.id.gender_male);
      this.femaleText = (TextView)view.findViewById(R.id.gender_female);
   }

   private void prepareDialog() {
   }

   private void setupContent() {
      this.setupDatePicker();
      this.setupGenderClicks();
   }

   private void setupDatePicker() {
      // Stops the picker restoring its own saved state from the parent, so after recreation it
      // shows the date passed to init below.
      if(Build.VERSION.SDK_INT > 10) {
         this.datePicker.setSaveFromParentEnabled(false);
      }

      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.YEAR, 1990);
      calendar.set(Calendar.MONTH, 0);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      // Example: with birthMillis 0 the picker opens at 1 January 1990, 00:00 local time. Any
      // other value is shown as its own local date.
      long stored = this.birthMillis;
      long millis = stored;
      if(stored == 0L) {
         millis = calendar.getTimeInMillis();
      }

      calendar.setTimeInMillis(millis);
      this.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DateChangedListener(this));
      // Styling and layout tweaks are left to DatePickerHelper, and both are skipped below API 11.
      if(Build.VERSION.SDK_INT >= 11) {
         DatePickerHelper.styleDatePicker(this.activity, this.datePicker);
         DatePickerHelper.adjustDatePicker(this.datePicker);
      }

   }

   private void setupGenderClicks() {
      this.maleText.setOnClickListener(new MaleClickListener(this));
      this.femaleText.setOnClickListener(new FemaleClickListener(this));
      this.updateGenderButtons();
   }

   /**
    * Highlights the selected gender with white text and the "on" drawable, and greys out the other
    * one. Called at setup and after every toggle click.
    */
   final void updateGenderButtons() {
      if(this.gender == 1) {
         this.maleText.setTextColor(Color.parseColor("#FFFFFF"));
         this.maleText.setBackgroundResource(R.drawable.rp_icon_gender_on);
         this.femaleText.setTextColor(Color.parseColor("#979797"));
         this.femaleText.setBackgroundResource(R.drawable.rp_icon_gender_off);
      } else {
         this.femaleText.setTextColor(Color.parseColor("#FFFFFF"));
         this.femaleText.setBackgroundResource(R.drawable.rp_icon_gender_on);
         this.maleText.setTextColor(Color.parseColor("#979797"));
         this.maleText.setBackgroundResource(R.drawable.rp_icon_gender_off);
      }

   }

   /**
    * Logs and swallows any exception from dismiss, so a button handler never throws out of the
    * click.
    */
   final void dismissSafely() {
      try {
         this.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Save calls onDateSelected with the gender code and the birth date at local midnight. Previous
    * calls onPrevious. onCancel comes from the Cancel button and from any cancel without a button.
    */
   public interface Listener {
      void onDateSelected(int gender, long birthMillis);

      void onPrevious();

      void onCancel();
   }
}
