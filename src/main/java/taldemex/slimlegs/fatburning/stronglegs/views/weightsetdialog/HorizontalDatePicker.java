/*
 * A scrolling row of day cells between the range set by setDateRange. Days after the max date
 * cannot be picked. A tap selects the day and tells the listener; setSelectedDate selects a day
 * without telling it and scrolls it into view.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HorizontalDatePicker extends HorizontalScrollView {
    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    /**
     * Holds one TextView cell per day; each cell's tag is its day key, which is used to find and
     * match that cell.
     */
    private final LinearLayout row;
    private final SimpleDateFormat weekFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    private Date minDate;
    private Date maxDate;
    /**
     * The last pickable day, set by setMaxDate; it is separate from maxDate, which only ends the
     * row.
     */
    private Date lastSelectable;
    private Date selectedDate;
    private OnDateSelectedListener listener;

    public HorizontalDatePicker(Context context) {
        this(context, null);
    }

    public HorizontalDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSelectedDateChangeListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Both ends must be set before any cells appear; a null end leaves the row empty.
     */
    public void setDateRange(Date min, Date max) {
        this.minDate = min;
        this.maxDate = max;
        rebuild();
    }

    /**
     * Rebuilds all the cells so that their enabled state and click listeners follow the new limit.
     */
    public void setMaxDate(Date max) {
        this.lastSelectable = max;
        rebuild();
    }

    public void setSelectedDate(Date date) {
        this.selectedDate = date;
        applySelection();
        // The lookup uses the day key, so any time of day on that date finds the cell.
        final View cell = row.findViewWithTag(dayKey(date));
        if (cell != null) {
            // Posted so that it runs after layout has placed the cell. It centres the cell: a 48px
            // cell at left 480 in a 300px view scrolls to 480 - 126 = 354, and never below 0.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(Math.max(0, cell.getLeft() - (getWidth() - cell.getWidth()) / 2), 0);
                }
            });
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    private static long dayKey(Date date) {
        // Returns midnight of the date in the default time zone, in milliseconds, so two dates on
        // the same day give equal keys.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private void rebuild() {
        row.removeAllViews();
        if (minDate == null || maxDate == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Without setMaxDate, every day in the range is pickable.
        long lastKey = lastSelectable == null ? Long.MAX_VALUE : dayKey(lastSelectable);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dayKey(minDate));
        long end = dayKey(maxDate);
        while (day.getTimeInMillis() <= end) {
            final Date date = day.getTime();
            long key = day.getTimeInMillis();
            TextView cell = new TextView(getContext());
            cell.setTag(key);
            cell.setGravity(Gravity.CENTER);
            cell.setText(weekFormat.format(date) + "\n" + day.get(Calendar.DAY_OF_MONTH));
            cell.setLayoutParams(new LinearLayout.LayoutParams((int) (48 * density), (int) (56 * density)));
            // Days after the last pickable day get no click listener, so tapping them does
            // nothing.
            boolean enabled = key <= lastKey;
            cell.setEnabled(enabled);
            if (enabled) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap first selects and centres the day and then tells the listener, so
                        // the listener sees the new selection.
                        setSelectedDate(date);
                        if (listener != null) {
                            listener.onDateSelected(date);
                        }
                    }
                });
            }
            row.addView(cell);
            // Calendar.add keeps each step on local midnight, also across daylight-saving changes,
            // where adding a fixed 24 hours would drift.
            day.add(Calendar.DATE, 1);
        }
        // Reapplied because the newly built cells start without the selection styling.
        applySelection();
    }

    // The selected day is filled; other days are dark, or grey when they cannot be picked.
    private void applySelection() {
        // With no selected date the key is -1, which stands for no selection.
        long selectedKey = selectedDate == null ? -1 : dayKey(selectedDate);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView cell = (TextView) row.getChildAt(i);
            // The tag is unboxed to long before the comparison, so keys are compared by value.
            boolean selected = ((Long) cell.getTag()) == selectedKey;
            cell.setBackgroundColor(selected ? 0xFFE91E63 : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : (cell.isEnabled() ? 0xFF212121 : 0xFFBDBDBD));
            cell.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
