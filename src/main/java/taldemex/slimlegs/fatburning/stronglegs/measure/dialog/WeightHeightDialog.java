/*
 * Edits a body weight and a height, each switchable between two display units, and reports cancels
 * and unit changes to a Listener. A caller runs one of the configure overloads before showing the
 * fragment. onCreateView then inflates the layout, binds views, fills the fields and wires every
 * touch, focus and click handler. While a field has focus its unit suffix is removed; on losing
 * focus the number is reparsed and the suffix added again. Switching units first reads the current
 * value in a base unit, then redisplays it in the new unit. lastWeightText and lastHeightText
 * record the text last written or focused, so an unedited field is read back from storedValue or
 * baseValue instead of being reparsed from its rounded text.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.WindowManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import taldemex.slimlegs.fatburning.stronglegs.R;
import com.cylalor.thirtydaylib.utils.UnitConverter;

public class WeightHeightDialog extends DialogFragment {
   RelativeLayout weightKgLayout;
   RelativeLayout weightLbLayout;
   EditText weightInput;
   RelativeLayout mInLayout;
   EditText heightInput;
   EditText feetInput;
   EditText inchInput;
   RelativeLayout heightCmUnitLayout;
   /**
    * Code 0 shows pounds and 1 shows kilograms, as unitLabel and updateUnitButtons use them. Any
    * other value highlights neither weight button.
    */
   int weightUnit = 0;
   /**
    * Codes 0 and 2 light the cm button; codes 1 and 3 light the inch button. Only code 3 switches
    * the display to separate feet and inches fields; every other code uses the single height
    * field.
    */
   int heightUnit = 3;
   private TextView weightKgText;
   private TextView weightLbText;
   private TextView heightCmText;
   private TextView heightInText;
   private LinearLayout heightCmLayout;
   private LinearLayout heightInchesLayout;
   private Button cancelButton;
   private Button nextButton;
   WeightHeightDialog.Listener listener;
   /**
    * Weight text as last written by code or as it was when the field gained focus. readWeightField
    * compares the current text against it to tell whether the user edited the weight.
    */
   private String lastWeightText = "";
   /**
    * Height text recorded in the same way as lastWeightText. In feet-and-inches mode it holds the
    * feet text and the inch text joined with no separator.
    */
   private String lastHeightText = "";
   /**
    * Height in the current height unit, produced by UnitConverter.cmToUnit. readHeightField reuses
    * it whenever the height text is unchanged.
    */
   private double baseValue;
   /**
    * Weight value set by configure and by the weight unit switches. readWeightField converts it
    * with unitToLb when the weight text is unchanged.
    */
   private double storedValue;
   Activity activity;
   /**
    * Label for the next button. An empty string keeps the label from the layout.
    */
   private String nextLabel = "";
   /**
    * Mode 2 shows only the height row, mode 1 only the weight row, and any other value shows both.
    */
   private int visibilityMode = 0;
   private View weightLabel;
   private View weightInputLayout;
   private View heightLabel;
   private View heightInputLayout;
   /**
    * 0 focuses the weight field and 1 the height field; any other value leaves focus alone. It is
    * read once in onCreateView, so set it before the view is created.
    */
   private int focusTarget;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.activity = activity;
   }

   /**
    * Reached when the dialog is cancelled without the Cancel button, and reported to the listener
    * in the same way.
    */
   @Override
   public void onCancel(DialogInterface dialogInterface) {
      super.onCancel(dialogInterface);
      if(this.listener != null) {
         this.listener.onCancel();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The theme has to be set here, before the dialog is created, because setStyle has no effect
      // on a dialog that already exists.
      this.setStyle(1, R.style.rp_v7_alert_dialog_theme);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.rp_dialog_input_weight_height, (ViewGroup)null);
      // bindViews must come first, because setupInputs and the focus code below use the bound
      // fields.
      this.bindViews(view);
      this.initCustomViews();
      this.setupInputs();
      // The window is changed only after setupInputs, which may also have set the soft input mode
      // on it.
      this.getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rp_dialog_material_background_light);
      this.getDialog().getWindow().requestFeature(1);

      // In feet-and-inches mode height focus goes to the feet field, otherwise to the single
      // height field. Any failure is only logged, so the view is still returned.
      try {
         if(this.focusTarget == 0) {
            if(this.weightInput != null) {
               this.weightInput.selectAll();
               this.weightInput.requestFocus();
            }
         } else if(this.focusTarget == 1) {
            if(this.heightUnit == 3) {
               if(this.feetInput != null) {
                  this.feetInput.selectAll();
                  this.feetInput.requestFocus();
               }
            } else if(this.heightInput != null) {
               this.heightInput.selectAll();
               this.heightInput.requestFocus();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      // Drops the caller's listener when the views go away, so no later unit switch or cancel is
      // reported to it.
      if(this.listener != null) {
         this.listener = null;
      }

      super.onDestroyView();
   }

   /**
    * Package-level entry point for the blink animation.
    */
   static void pulse(View view) {
      startBlink(view);
   }

   private void bindViews(View view) {
      this.cancelButton = (Button)view.findViewById(R.id.btn_cancel);
      this.nextButton = (Button)view.findViewById(R.id.btn_next);
      this.weightInput = (EditText)view.findViewById(R.id.weight);
      this.weightKgLayout = (RelativeLayout)view.findViewById(R.id.weight_unit_kg_layout);
      this.weightKgText = (TextView)view.findViewById(R.id.weight_unit_kg);
      this.weightLbLayout = (RelativeLayout)view.findViewById(R.id.weight_unit_lb_layout);
      this.weightLbText = (TextView)view.findViewById(R.id.weight_unit_lb);
      this.heightCmLayout = (LinearLayout)view.findViewById(R.id.height_cm_layout);
      this.heightInput = (EditText)view.findViewById(R.id.height);
      this.heightInchesLayout = (LinearLayout)view.findViewById(R.id.height_in_layout);
      this.feetInput = (EditText)view.findViewById(R.id.ft);
      this.inchInput = (EditText)view.findViewById(R.id.in);
      this.heightCmUnitLayout = (RelativeLayout)view.findViewById(R.id.height_unit_cm_layout);
      this.heightCmText = (TextView)view.findViewById(R.id.height_unit_cm);
      this.mInLayout = (RelativeLayout)view.findViewById(R.id.height_unit_in_layout);
      this.heightInText = (TextView)view.findViewById(R.id.height_unit_in);
      this.weightLabel = view.findViewById(R.id.tv_weight_text);
      this.weightInputLayout = view.findViewById(R.id.input_weight_layout);
      this.heightLabel = view.findViewById(R.id.tv_height_text);
      this.heightInputLayout = view.findViewById(R.id.input_height_layout);
   }

   /**
    * Fades the view in from fully transparent over one second. With repeat count 2 it plays three
    * times in all, in the repeat mode set here. A null view is ignored and animation errors are
    * only logged.
    */
   private static void startBlink(View view) {
      if(view != null) {
         try {
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(2);
            animation.setDuration(1000L);
            animation.setRepeatMode(2);
            view.startAnimation(animation);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Code 0 gives the pound label and every other code gives the kilogram label, so any code that
    * is not 0 is shown as kilograms.
    */
   final String unitLabel(int unit) {
      return unit == 0?this.getString(R.string.rp_lb):this.getString(R.string.rp_kg);
   }

   /**
    * Returns the weight converted by unitToLb. If the text still matches lastWeightText, it
    * converts storedValue instead of reparsing, so the precision lost by the two-decimal text is
    * not used.
    */
   private double readWeightField() {
      String text = this.weightInput.getText().toString().trim();
      return this.lastWeightText.compareTo(text) == 0?UnitConverter.unitToLb(this.storedValue, this.weightUnit):this.parseWeight(text);
   }

   /**
    * Reads the visible height fields, strips their unit labels and converts the number with
    * unitToCm for the current unit. An empty field or a lone "." counts as 0, and any parse error
    * makes the whole height 0.
    */
   final double currentHeight() {
      double height;
      try {
         String text;
         if(this.heightUnit == 3) {
            text = this.feetInput.getText().toString().trim().replace(this.getString(R.string.rp_ft), "").trim();
            if(text.equals("") || text.equals(".")) {
               text = "0";
            }

            // Feet must be a whole number. Text such as "5.5" throws here, and the result becomes
            // 0 even if the inches are valid.
            int feet = Integer.parseInt(text);
            text = this.inchInput.getText().toString().trim().replace(this.getString(R.string.rp_in), "").trim();
            if(text.equals("") || text.equals(".")) {
               text = "0";
            }

            // Example: "5 ft" and "7 in" give 12 × 5 + 7 = 67 in the current unit before
            // conversion.
            height = (double)(12 * feet) + Double.parseDouble(text);
         } else {
            text = this.heightInput.getText().toString().trim().replace(this.getString(R.string.rp_cm), "").trim();
            if(text.equals("") || text.equals(".")) {
               text = "0";
            }

            height = Double.parseDouble(text);
         }
      } catch (NumberFormatException e) {
         e.printStackTrace();
         height = 0.0D;
      }

      // Both branches end here, so the result is always passed through unitToCm with the current
      // height unit.
      return UnitConverter.unitToCm(height, this.heightUnit);
   }

   /**
    * Unlike readWeightField, this always reparses the field text and never falls back to
    * storedValue.
    */
   final double currentWeight() {
      String text = this.weightInput.getText().toString().trim();
      return this.parseWeight(text);
   }

   /**
    * Shows the rows for the mode, fills both fields from the configured values, wires all
    * handlers, and finally highlights the configured units.
    */
   private void setupInputs() {
      if(this.visibilityMode == 2) {
         this.heightLabel.setVisibility(View.VISIBLE);
         this.heightInputLayout.setVisibility(View.VISIBLE);
         this.weightLabel.setVisibility(View.GONE);
         this.weightInputLayout.setVisibility(View.GONE);
      } else if(this.visibilityMode == 1) {
         this.heightLabel.setVisibility(View.GONE);
         this.heightInputLayout.setVisibility(View.GONE);
         this.weightLabel.setVisibility(View.VISIBLE);
         this.weightInputLayout.setVisibility(View.VISIBLE);
      } else {
         this.heightLabel.setVisibility(View.VISIBLE);
         this.heightInputLayout.setVisibility(View.VISIBLE);
         this.weightLabel.setVisibility(View.VISIBLE);
         this.weightInputLayout.setVisibility(View.VISIBLE);
      }

      if(!TextUtils.isEmpty(this.nextLabel)) {
         this.nextButton.setText(this.nextLabel);
      }

      // The weight text is the number, a space and the unit label. Every focus handler below
      // splits on that first space to remove the label.
      double weight = UnitConverter.lbToUnit(this.storedValue, this.weightUnit);
      this.weightInput.setText(UnitConverter.formatScale(2, weight) + " " + this.unitLabel(this.weightUnit));
      // configure stored baseValue through cmToUnit, so it is converted back here before
      // displayHeight, which expects the same scale that cmToUnit takes.
      this.displayHeight(UnitConverter.unitToCm(this.baseValue, this.heightUnit));
      this.weightInput.selectAll();
      if(this.getDialog() != null && this.getDialog().getWindow() != null) {
         // Asks for the keyboard when the dialog shows.
         this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      }

      // Returns false so the field still handles the touch itself; this handler adds nothing else.
      this.weightInput.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View view, MotionEvent event) {
            return false;
         }
      });
      this.weightInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean hasFocus) {
            // On gaining focus the unit suffix is removed so only the number is edited.
            // lastWeightText keeps the text as it was before the suffix was removed.
            if(view.hasFocus()) {
               String text = WeightHeightDialog.this.weightInput.getText().toString().trim();
               // The text is trimmed, so a space at index 0 cannot occur. A positive index means
               // at least one character comes before the suffix.
               if(text.indexOf(" ") > 0) {
                  WeightHeightDialog.this.weightInput.setText(text.substring(0, text.indexOf(" ")));
                  WeightHeightDialog.this.lastWeightText = text;
                  final EditText editText = (EditText)view;
                  (new Handler()).postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        editText.setSelection(editText.length());
                     }
                  }, 200L);
               } else {
                  WeightHeightDialog.this.lastWeightText = text;
               }
            } else {
               String text = WeightHeightDialog.this.weightInput.getText().toString().trim();
               if(text.indexOf(" ") > 0) {
                  text = text.substring(0, text.indexOf(" "));
               }

               // An empty field stays empty and gets no unit label.
               if(text.trim().equals("")) {
                  return;
               }

               try {
                  text = text.replace(WeightHeightDialog.this.getString(R.string.rp_kg), "");
                  double value = Double.parseDouble(text.replace(WeightHeightDialog.this.getString(R.string.rp_lb), ""));
                  WeightHeightDialog.this.weightInput.setText(value + " " + WeightHeightDialog.this.unitLabel(WeightHeightDialog.this.weightUnit));
               } catch (NumberFormatException e) {
                  e.printStackTrace();
               }
            }

         }
      });
      this.weightKgLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            WeightHeightDialog.this.switchToKg();
         }
      });
      this.weightLbLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            WeightHeightDialog.this.switchToLb();
         }
      });
      // With the feet-and-inches unit active, touching this field moves to code 2 and redraws the
      // unit buttons. The value is not converted. Returning false lets the field handle the touch
      // as usual.
      this.heightInput.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View view, MotionEvent event) {
            if(WeightHeightDialog.this.heightUnit == 3) {
               WeightHeightDialog.this.heightUnit = 2;
               WeightHeightDialog.this.updateUnitButtons();
            }

            return false;
         }
      });
      this.heightInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean hasFocus) {
            // As with weight, the suffix is removed for editing. lastHeightText gets the full
            // text, including the suffix.
            if(view.hasFocus()) {
               String text = WeightHeightDialog.this.heightInput.getText().toString().trim();
               if(text.indexOf(" ") > 0) {
                  WeightHeightDialog.this.heightInput.setText(text.substring(0, text.indexOf(" ")));
               }
               WeightHeightDialog.this.lastHeightText = text;
               final EditText editText = (EditText)view;
               (new Handler()).postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     editText.setSelection(editText.length());
                  }
               }, 200L);
            } else {
               // Removes the cm label and reparses. Example: "170" becomes "170.0" plus the cm
               // label. An empty field, or text that does not parse, clears the field.
               String text = WeightHeightDialog.this.heightInput.getText().toString().trim();
               if(!text.trim().equals("")) {
                  try {
                     double value = Double.parseDouble(text.replace(WeightHeightDialog.this.getString(R.string.rp_cm), ""));
                     WeightHeightDialog.this.heightInput.setText(value + " " + WeightHeightDialog.this.getString(R.string.rp_cm));
                     return;
                  } catch (NumberFormatException e) {
                     e.printStackTrace();
                  }
               }

               WeightHeightDialog.this.heightInput.setText("");
            }

         }
      });
      // Touching the feet field moves to code 3 and redraws the unit buttons without converting
      // the value. The inch field below does the same.
      this.feetInput.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View view, MotionEvent event) {
            if(WeightHeightDialog.this.heightUnit != 3) {
               WeightHeightDialog.this.heightUnit = 3;
               WeightHeightDialog.this.updateUnitButtons();
            }

            return false;
         }
      });
      this.feetInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean hasFocus) {
            if(view.hasFocus()) {
               String text = WeightHeightDialog.this.feetInput.getText().toString().trim();
               if(text.indexOf(" ") > 0) {
                  WeightHeightDialog.this.feetInput.setText(text.substring(0, text.indexOf(" ")));
               }
               WeightHeightDialog.this.lastHeightText = text;
               final EditText editText = (EditText)view;
               (new Handler()).postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     editText.setSelection(editText.length());
                  }
               }, 200L);
            } else {
               // Only a whole number is accepted. For example "5" gets the feet label added, while
               // "5.5" fails Integer.parseInt and the field is cleared.
               String text = WeightHeightDialog.this.feetInput.getText().toString().trim();
               if(text.indexOf(" ") > 0) {
                  text = text.substring(0, text.indexOf(" "));
               }
               if(!text.trim().equals("")) {
                  try {
                     int feet = Integer.parseInt(text);
                     WeightHeightDialog.this.feetInput.setText(feet + " " + WeightHeightDialog.this.getString(R.string.rp_ft));
                     return;
                  } catch (NumberFormatException e) {
                     e.printStackTrace();
                  }
               }

               WeightHeightDialog.this.feetInput.setText("");
            }

         }
      });
      this.inchInput.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View view, MotionEvent event) {
            if(WeightHeightDialog.this.heightUnit != 3) {
               WeightHeightDialog.this.heightUnit = 3;
               WeightHeightDialog.this.updateUnitButtons();
            }

            return false;
         }
      });
      this.inchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean hasFocus) {
            if(view.hasFocus()) {
               String text = WeightHeightDialog.this.inchInput.getText().toString().trim();
               if(text.indexOf(" ") > 0) {
                  WeightHeightDialog.this.inchInput.setText(text.substring(0, text.indexOf(" ")));
               }
               WeightHeightDialog.this.lastHeightText = text;
               final EditText editText = (EditText)view;
               (new Handler()).postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     editText.setSelection(editText.length());
                  }
               }, 200L);
            } else {
               // Inches may have decimals. For example "7" becomes "7.0" plus the inch label, and
               // empty or unparsable text clears the field.
               String text = WeightHeightDialog.this.inchInput.getText().toString().trim();
               if(text.indexOf(" ") > 0) {
                  text = text.substring(0, text.indexOf(" "));
               }
               if(!text.trim().equals("")) {
                  try {
                     double inches = Double.parseDouble(text);
                     WeightHeightDialog.this.inchInput.setText(inches + " " + WeightHeightDialog.this.getString(R.string.rp_in));
                     return;
                  } catch (NumberFormatException e) {
                     e.printStackTrace();
                  }
               }

               WeightHeightDialog.this.inchInput.setText("");
            }

         }
      });
      this.heightCmUnitLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            WeightHeightDialog.this.switchToCm();
         }
      });
      this.mInLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            WeightHeightDialog.this.switchToFtIn();
         }
      });
      // Does the same as a cancel without a button: tells the listener, then dismisses the dialog.
      this.cancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(WeightHeightDialog.this.listener != null) {
               WeightHeightDialog.this.listener.onCancel();
            }

            WeightHeightDialog.this.dismissSafely();
         }
      });
      // The next button is handled by NextClickListener, which is given this dialog.
      this.nextButton.setOnClickListener(new NextClickListener(this));
      // Highlights the configured units once every handler is in place.
      this.updateUnitButtons();
   }

   /**
    * Converts the shown height into the cm field when another unit is active. Clicking the unit
    * that is already active does nothing.
    */
   final void switchToCm() {
      if(this.heightUnit != 0) {
         // Must be read before heightUnit changes, because readHeightField chooses the fields and
         // the conversion from the current unit.
         double height = this.readHeightField();
         this.heightUnit = 0;
         if(this.listener != null) {
            this.listener.onHeightUnitChanged(this.heightUnit);
         }

         this.updateUnitButtons();
         this.displayHeight(height);
         // baseValue is moved into the new unit, so a later read of the unchanged text converts
         // back to the same height.
         this.baseValue = UnitConverter.cmToUnit(height, this.heightUnit);
         this.heightInput.requestFocus();
         // Records the text now in the field as the unchanged state for readHeightField.
         this.lastHeightText = this.heightInput.getText().toString().trim();
      }

   }

   /**
    * Converts the shown height into the feet and inches fields. It follows the same order as
    * switchToCm: read, change unit, notify, redraw, store baseValue, focus.
    */
   final void switchToFtIn() {
      if(this.heightUnit != 3) {
         double height = this.readHeightField();
         this.heightUnit = 3;
         if(this.listener != null) {
            this.listener.onHeightUnitChanged(this.heightUnit);
         }

         this.updateUnitButtons();
         this.displayHeight(height);
         this.baseValue = UnitConverter.cmToUnit(height, this.heightUnit);
         this.feetInput.requestFocus();
         // Joins feet and inch text in the same way readHeightField does, so the two compare equal
         // until the user edits either field.
         this.lastHeightText = this.feetInput.getText().toString().trim() + this.inchInput.getText().toString().trim();
      }

   }

   /**
    * Converts the weight to kilograms. The old value is read through readWeightField before the
    * unit changes, then turned into the new unit with lbToUnit.
    */
   final void switchToKg() {
      if(this.weightUnit != 1) {
         double weight = this.readWeightField();
         this.weightUnit = 1;
         if(this.listener != null) {
            this.listener.onWeightUnitChanged(this.weightUnit);
         }

         this.updateUnitButtons();
         // storedValue now holds the weight in the new unit. lastWeightText is set to the exact
         // text written, so an unedited field is later read from storedValue.
         this.storedValue = UnitConverter.lbToUnit(weight, this.weightUnit);
         String text = UnitConverter.formatScale(2, this.storedValue) + " " + this.unitLabel(this.weightUnit);
         this.weightInput.setText(text);
         this.lastWeightText = text;
      }

   }

   /**
    * Mirror of switchToKg for pounds (code 0). Clicking the unit that is already active does
    * nothing.
    */
   final void switchToLb() {
      if(this.weightUnit != 0) {
         double weight = this.readWeightField();
         this.weightUnit = 0;
         if(this.listener != null) {
            this.listener.onWeightUnitChanged(this.weightUnit);
         }

         this.updateUnitButtons();
         this.storedValue = UnitConverter.lbToUnit(weight, this.weightUnit);
         String text = UnitConverter.formatScale(2, this.storedValue) + " " + this.unitLabel(this.weightUnit);
         this.weightInput.setText(text);
         this.lastWeightText = text;
      }

   }

   /**
    * Hides the keyboard and clears focus from every input, then colours the active weight and
    * height unit buttons. Clearing focus runs the focus-loss handler of whichever field had focus,
    * which puts its unit label back.
    */
   private void updateUnitButtons() {
      InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      inputManager.hideSoftInputFromWindow(this.weightInput.getWindowToken(), 0);
      this.feetInput.clearFocus();
      this.inchInput.clearFocus();
      this.heightInput.clearFocus();
      this.weightInput.clearFocus();
      // Weight codes other than 0 and 1 leave both weight buttons as they were.
      switch(this.weightUnit) {
      case 0:
         this.weightLbText.setTextColor(Color.parseColor("#FFFFFF"));
         this.weightLbText.setBackgroundResource(R.drawable.rp_bg_unit_on);
         this.weightKgText.setTextColor(Color.parseColor("#979797"));
         this.weightKgText.setBackgroundResource(R.drawable.rp_bg_unit);
         break;
      case 1:
         this.weightKgText.setTextColor(Color.parseColor("#FFFFFF"));
         this.weightKgText.setBackgroundResource(R.drawable.rp_bg_unit_on);
         this.weightLbText.setTextColor(Color.parseColor("#979797"));
         this.weightLbText.setBackgroundResource(R.drawable.rp_bg_unit);
      }

      // Codes 0 and 2 count as the cm family and codes 1 and 3 as the inch family. Any other code
      // changes neither height button.
      switch(this.heightUnit) {
      case 0:
      case 2:
         this.heightCmText.setTextColor(Color.parseColor("#FFFFFF"));
         this.heightCmText.setBackgroundResource(R.drawable.rp_bg_unit_on);
         this.heightInText.setTextColor(Color.parseColor("#979797"));
         this.heightInText.setBackgroundResource(R.drawable.rp_bg_unit);
         break;
      case 1:
      case 3:
         this.heightInText.setTextColor(Color.parseColor("#FFFFFF"));
         this.heightInText.setBackgroundResource(R.drawable.rp_bg_unit_on);
         this.heightCmText.setTextColor(Color.parseColor("#979797"));
         this.heightCmText.setBackgroundResource(R.drawable.rp_bg_unit);
      }

   }

   /**
    * Must be set before onCreateView runs, because the target is read only there.
    */
   public void setFocusTarget(int target) {
      this.focusTarget = target;
   }

   /**
    * Logs and swallows any exception from dismiss, so the Cancel click never throws.
    */
   final void dismissSafely() {
      try {
         this.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns the height converted with unitToCm. If the visible text equals lastHeightText,
    * baseValue is converted; otherwise the fields are reparsed through currentHeight.
    */
   final double readHeightField() {
      String text;
      if(this.heightUnit == 3) {
         text = this.feetInput.getText().toString().trim() + this.inchInput.getText().toString().trim();
      } else {
         text = this.heightInput.getText().toString().trim();
      }

      // Example: the fields are untouched after displayHeight in feet-and-inches mode, so the
      // joined text matches and baseValue is converted instead of the rounded inch text.
      return this.lastHeightText.compareTo(text) == 0?UnitConverter.unitToCm(this.baseValue, this.heightUnit):this.currentHeight();
   }

   /**
    * The full form. mode picks the visible rows and nextLabel relabels the next button when it is
    * not empty. weight is stored as given.
    */
   public void configure(int mode, int weightUnit, double weight, int heightUnit, double height, WeightHeightDialog.Listener listener, String nextLabel) {
      this.weightUnit = weightUnit;
      this.storedValue = weight;
      this.heightUnit = heightUnit;
      // height is turned into the given unit with cmToUnit. setupInputs later undoes this with
      // unitToCm before displaying it.
      this.baseValue = UnitConverter.cmToUnit(height, this.heightUnit);
      this.listener = listener;
      this.visibilityMode = mode;
      this.nextLabel = nextLabel;
   }

   /**
    * Shows both rows and keeps the layout's label on the next button.
    */
   public void configure(int weightUnit, double weight, int heightUnit, double height, WeightHeightDialog.Listener listener) {
      this.configure(0, weightUnit, weight, heightUnit, height, listener, "");
   }

   /**
    * Shows both rows and uses nextLabel for the next button unless it is empty.
    */
   public void configure(int weightUnit, double weight, int heightUnit, double height, WeightHeightDialog.Listener listener, String nextLabel) {
      this.configure(0, weightUnit, weight, heightUnit, height, listener, nextLabel);
   }

   /**
    * Writes a height, on the scale taken by cmToUnit, into the fields for the current unit, and
    * records the written text in lastHeightText. The cm layout is shown by default and swapped for
    * the feet and inches layout only for code 3.
    */
   private void displayHeight(double height) {
      this.heightCmLayout.setVisibility(View.VISIBLE);
      this.heightInchesLayout.setVisibility(View.GONE);
      if(this.heightUnit == 3) {
         this.heightCmLayout.setVisibility(View.GONE);
         this.heightInchesLayout.setVisibility(View.VISIBLE);
         // The value is first put into the current unit, then split by the measure-package
         // UnitConverter into whole feet and the remaining inches.
         androidx.core.util.Pair<Integer, Double> feetAndInches = taldemex.slimlegs.fatburning.stronglegs.measure.unit.UnitConverter.toFeetInches(UnitConverter.cmToUnit(height, this.heightUnit));
         int feet = ((Integer)feetAndInches.first).intValue();
         double inches = ((Double)feetAndInches.second).doubleValue();
         String feetText = String.valueOf(feet) + " " + this.getString(R.string.rp_ft);
         String inchText = String.valueOf(inches) + " " + this.getString(R.string.rp_in);
         // Recorded joined with no separator, to match how readHeightField builds its comparison
         // text.
         this.lastHeightText = feetText + inchText;
         this.feetInput.setText(feetText);
         this.inchInput.setText(inchText);
      } else {
         // Non-feet units are shown to one decimal with the cm label, even though codes 0 and 2
         // both reach this branch.
         String text = UnitConverter.formatScale(1, UnitConverter.cmToUnit(height, this.heightUnit)) + " " + this.getString(R.string.rp_cm);
         this.heightInput.setText(text);
         this.lastHeightText = text;
      }

   }

   /**
    * Moves each view sideways by up to 15 px with eight cycles in 300 ms. One Animation object is
    * shared by all the views, and errors are only logged.
    */
   static void shakeViews(Context context, View... views) {
      try {
         Animation animation = new TranslateAnimation(0.0F, 15.0F, 0.0F, 0.0F);
         CycleInterpolator interpolator = new CycleInterpolator(8.0F);
         animation.setDuration(300L);
         animation.setInterpolator(interpolator);
         for(View view : views) {
            view.startAnimation(animation);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Removes the kilogram and pound labels, treats an empty field or a lone "." as 0, parses the
    * number, and converts it with unitToLb for the current weight unit. Example: "70.5" plus the
    * kilogram label parses to 70.5, which then goes through unitToLb with code 1.
    */
   private double parseWeight(String text) {
      double value = 0.0D;

      double weight;
      try {
         String unit = this.getString(R.string.rp_kg);
         text = text.replace(unit, "");
         unit = this.getString(R.string.rp_lb);
         text = text.replace(unit, "").trim();
         if(text.equals("") || text.equals(".")) {
            text = "0";
         }

         value = Double.parseDouble(text);
         weight = UnitConverter.unitToLb(value, this.weightUnit);
      } catch (NumberFormatException e) {
         e.printStackTrace();
         weight = value;
      }

      return weight;
   }

   private void initCustomViews() {
   }

   /**
    * onCancel comes from the Cancel button and from any cancel without a button. The two unit
    * callbacks fire only on a real switch, with the new unit code, and before the fields are
    * redrawn.
    */
   public interface Listener {
      void onCancel();

      void onSave(double weight, double height);

      void onHeightUnitChanged(int unit);

      void onWeightUnitChanged(int unit);
   }
}
