/*
 * Binds the in-memory reminder list to list rows, showing each reminder's time, switch,
 * special-type label and repeat-day summary, and attaches per-row listener objects built with this
 * adapter. The dialogs it opens (time picker, repeat days, delete confirmation) hand their results
 * to listener objects that also receive this adapter. saveReminders writes the whole list back as
 * JSON under Reminder.REMINDERS, the key ReminderManager reads when scheduling. The list is kept
 * by reference, so changes made through it are seen by the caller.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;
import java.util.Calendar;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.cards.ReminderItem;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import taldemex.slimlegs.fatburning.stronglegs.views.ThemedAlertDialogBuilder;

import org.json.JSONArray;

public class ReminderAdapter extends BaseAdapter {

    Context context;
    ArrayList<Reminder> reminders;
    /**
     * Chooses between the zero-padded 24-hour text built in getView and ReminderItem's formatting,
     * and is passed on to the time picker.
     */
    private boolean is24Hour = true;

    public ReminderAdapter(Context context, ArrayList<Reminder> reminders, boolean is24Hour) {

        this.context = context;
        this.reminders = reminders;
        this.is24Hour = is24Hour;
    }

    public int getCount() {
        // A null list shows as empty, but getItem and getView index the list directly.
        if (reminders != null) {
            return reminders.size();
        } else {
            return 0;
        }

    }

    public Object getItem(int position) {

        return reminders.get(position);

    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Rows are recycled, so every view below is reset on each bind, not only after inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reminder_item,
                    null);
        }
        TextView time = (TextView) convertView.findViewById(R.id.select_time);
        TextView stretch = (TextView) convertView.findViewById(R.id.tv_stretch);
        SwitchCompat select = (SwitchCompat) convertView.findViewById(R.id.isSelected);
        TextView repeat = (TextView) convertView.findViewById(R.id.select_day);
        View layout = convertView.findViewById(R.id.repeat_layout);
        ImageView delete = (ImageView) convertView.findViewById(R.id.btn_delete);

        final Reminder reminder = reminders.get(position);

        if (is24Hour) {
            // Pads single digits with a leading zero: hour 7 and minute 5 give 07:05.
            time.setText((reminder.hour > 9 ? reminder.hour : ("0" + reminder.hour)) + ":" + (reminder.minute > 9 ? reminder.minute : ("0" + reminder.minute)));
        } else {
            ReminderItem reminderItem = new ReminderItem(reminder.hour, reminder.minute);
            time.setText(reminderItem.formatTime(is24Hour));
        }

        // Special reminders get a type label and no delete button; others get a blank label so a
        // recycled row shows no stale text.
        if (AppUtils.isSpecialCode(reminder.type)) {
            delete.setVisibility(View.GONE);
            stretch.setVisibility(View.VISIBLE);
            AppUtils.setTextOrEmpty(stretch, context.getResources().getString(DimenUtils.getTypeStringRes(reminder.type)));
        } else {
            AppUtils.setTextOrEmpty(stretch, " ");
            delete.setVisibility(View.VISIBLE);
        }

        select.setChecked(reminder.isSelected);

        String data = "";
        // Takes the week_simple entry at the same index as each set repeat flag, each followed by
        // a comma and space.
        for (int i = 0; i < reminder.repeat.length; i++) {
            if (reminder.repeat[i]) {
                data = data + context.getResources().getStringArray(R.array.week_simple)[i] + ", ";
            }
        }
        // Drops the trailing separator: flags 1 and 3 set give entry 1, a comma and space, then
        // entry 3. With no flag set the text stays empty.
        if (data.length() > 0) {
            data = data.substring(0, data.length() - 2);
        }

        repeat.setText(data);

        // Setting listeners on every bind replaces those left by the row's previous reminder.
        select.setOnClickListener(new ReminderSwitchListener(this, select, reminder));
        time.setOnClickListener(new ReminderTimeTextListener(this, time, reminder));
        layout.setOnClickListener(new ReminderSnoozeListener(this, reminder));
        delete.setOnClickListener(new ReminderItemClickListener(this, reminder));
        return convertView;
    }

    long lastClickTime = 0;

    /**
     * Besides persisting, records the last no-activity and snooze reminders in list order; if
     * several share a type, the later one wins. This method schedules nothing itself.
     */
    public void saveReminders() {

        JSONArray jsonArray = new JSONArray();

        for (Reminder reminder1 : reminders) {
            if (reminder1.type == Reminder.KEY_TYPE_NO_ACTIVITY_REMINDER) {
                lastNoActionReminder = reminder1;
            } else if (reminder1.type == Reminder.KEY_TYPE_SNOOZE_REMINDER) {
                lastSnoozeReminder = reminder1;
            }

            jsonArray.put(reminder1.toJson());
        }

        // Replaces the whole stored list, so reminders removed from the list also leave storage.
        ThirtyDayPrefs.putString2(context, Reminder.REMINDERS, jsonArray.toString());
    }

    void showTimePicker(TextView tv, Reminder reminder) {
        // Initialize
        Calendar mcurrentTime = Calendar.getInstance();
        if (mcurrentTime == null) {
            return;
        }

        try {
            mcurrentTime.setTimeInMillis(System.currentTimeMillis());
            // Calendar is lenient: a reminder whose hour and minute are still -1 resolves to 22:59
            // of the previous day, so the picker opens at 22:59.
            mcurrentTime.set(Calendar.HOUR_OF_DAY, reminder.hour);
            mcurrentTime.set(Calendar.MINUTE, reminder.minute);
            mcurrentTime.set(Calendar.SECOND, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, R.style.timePicker,
                new ReminderTimeSetListener(this, reminder), mcurrentTime
                .get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE),
                is24Hour);
        mTimePicker.setOnCancelListener(new ReminderCancelListener(this));
        mTimePicker.show();
    }

    Reminder lastSnoozeReminder = null;
    Reminder lastNoActionReminder = null;

    public void showRepeatDialog(final boolean isNew, final Reminder reminder) {
        // The dialog is given reminder.repeat itself, so ticks can change it in place; backup
        // keeps the prior flags for the dismiss listener.
        final boolean[] backup = new boolean[7];
        for (int i = 0; i < 7; i++) {
            backup[i] = reminder.repeat[i];
        }

        // A one-element array gives the OK-button listener and the dismiss listener one mutable
        // flag that both hold.
        final boolean[] okClicked = {false};

        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(
                context);
        builder.setTitle(R.string.repeat_title_text);
        builder.setMultiChoiceItems(R.array.week, reminder.repeat,
                new ReminderDayChoiceListener(this, reminder));

        builder.setPositiveButton(R.string.OK, new ReminderTestClickListener(this, okClicked));

        builder.setNegativeButton(R.string.cancel, new ReminderCloseListener(this));

        builder.setOnDismissListener(new ReminderDismissListener(this, okClicked, reminder, backup, isNew));
        builder.show();
    }

    /**
     * Rows are not expandable in this list, so there is nothing to collapse.
     */
    public void clearExpanded() {
    }

    /**
     * A reminder just added from the add button is opened in the repeat dialog as a new one: OK
     * saves and schedules it, cancelling drops it again.
     */
    public void setExpanded(boolean expanded, Reminder reminder) {
        // A reminder not in the list opens no dialog.
        if (expanded && reminders.contains(reminder)) {
            showRepeatDialog(true, reminder);
        }
    }

    /**
     * Deletion is left to ReminderDeleteListener on OK; cancel goes only to
     * ReminderDismissButtonListener.
     */
    final void showDeleteDialog(final Reminder reminder) {

        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(context);
        builder.setTitle(R.string.td_tip);
        builder.setMessage(R.string.delete_tip);
        builder.setPositiveButton(R.string.OK, new ReminderDeleteListener(this, reminder));

        builder.setNegativeButton(R.string.cancel, new ReminderDismissButtonListener(this));
        builder.show();
    }


}
