/*
 * Shows and edits the stored reminders. loadReminders reads a JSON array from preferences, sets
 * aside type -2 and -3 entries, sorts the rest by time and appends those two at the end, then
 * binds the list adapter. The add button and the time picker route through listener classes that
 * edit this fragment's reminders list and adapter directly. onDestroy reschedules alarms, and
 * clears arrived reminders only when the stored JSON differs from the snapshot taken at load.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import taldemex.slimlegs.fatburning.stronglegs.R;

import org.json.JSONArray;
import org.json.JSONException;

import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.storage.ReminderTimeComparator;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderAdapter;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderHelper;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

public class ReminderFragment extends BaseFragment {

    ArrayList<Reminder> reminders = null;
    /**
     * Time of the last accepted picker result; ReminderTimeSetListener drops another result within
     * 1000ms of it.
     */
    long lastPickTime = 0;
    /**
     * Snapshot of the stored JSON at load, compared against the stored value in onDestroy.
     */
    private String lastRemindersJson;
    private boolean fromNotification = false;
    private boolean is24Hour = true;
    private FloatingActionButton addButton;
    private ListView reminderList;
    private TextView emptyView;
    ReminderAdapter reminderAdapter;
    Reminder editingReminder;

    /**
     * Kept by reference so ReminderTimeSetListener can remove them before sorting and re-append
     * them at the end.
     */
    Reminder morningReminder = null;
    Reminder sleepReminder = null;

    private void loadReminders() {
        is24Hour = DateFormat.is24HourFormat(getActivity());

        lastRemindersJson = ThirtyDayPrefs.getString2(getActivity(), "reminders", "");
        Log.e("--reminder-", lastRemindersJson);
        reminders = new ArrayList<>();
        // The empty default has no bracket, so parsing is skipped and the list stays empty; a
        // JSONException mid-array keeps the entries read before it.
        if (lastRemindersJson.contains("[")) {
            try {
                JSONArray array = new JSONArray(lastRemindersJson);
                for (int i = 0; i < array.length(); i++) {
                    Reminder r = new Reminder(array.getJSONObject(i));
                    // If several entries share type -2 or -3, the last one read wins.
                    if (r.type == -2) {
                        morningReminder = r;
                    } else if (r.type == -3) {
                        sleepReminder = r;
                    } else {
                        reminders.add(r);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only ordinary reminders are sorted; morning and then sleep are appended after, so they
        // always end the list.
        Collections.sort(reminders, new ReminderTimeComparator());

        if (morningReminder != null) {
            reminders.add(morningReminder);
        }
        if (sleepReminder != null) {
            reminders.add(sleepReminder);
        }

        // Adds a blank 100dp row below the last reminder.
        View footer = new View(getActivity());
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(getActivity(), 100.0F)));
        reminderList.addFooterView(footer);

        reminderAdapter = new ReminderAdapter(getActivity(), reminders, is24Hour);
        reminderList.setAdapter(reminderAdapter);

        reminderList.setEmptyView(emptyView);
        addButton.setOnClickListener(new ReminderAddClickListener(this));
    }

    @Override
    public void onDestroy() {
        try {
            if (isAdded()) {
                // Alarms are rescheduled on every destroy while attached; any exception is
                // swallowed so super.onDestroy is always reached.
                ReminderManager.getInstance().scheduleAlarms(getActivity(), true, 0);
                String currentJson = ThirtyDayPrefs.getString2(getActivity(), "reminders", "");
                if (!TextUtils.equals(currentJson, lastRemindersJson)) {
                    ReminderManager.getInstance().clearArrivedReminders(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        addButton = (FloatingActionButton) findViewById2(R.id.btn_add);
        reminderList = (ListView) findViewById2(R.id.reminder_list);
        emptyView = (TextView) findViewById2(R.id.tv_empty);
    }

    @Override
    public void initData() {
        // loadReminders uses the views found by initViews, so those must be set before this runs.
        if (null == getActivity()) {
            return;
        }
        // Read from the launching intent; when true, an event is tracked with the UI language and
        // the stored tip.
        fromNotification = getActivity().getIntent().getBooleanExtra("from_notification", false);
        loadReminders();
        ReminderHelper mgr = new ReminderHelper(getActivity());
        mgr.check();
        if (fromNotification) {
            try {
                String lan = getResources().getConfiguration().locale.getLanguage();
                String tip = AppPrefs.getString(getActivity(), "curr_reminder_tip", "");
                AnalyticsUtils.trackEvent(getActivity(), "新提醒", "点击setting" + lan, tip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void showTimePicker(Reminder reminder) {
        if (!isAdded()) {
            return;
        }
        // The dialog opens at the current hour and minute; both listeners hold the same reminder,
        // so setting and cancelling act on it.
        Calendar mCalendar = Calendar.getInstance();

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                R.style.timePicker,
                new ReminderTimeSetListener(this, reminder),
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE),
                is24Hour);
        timePickerDialog.setOnCancelListener(new ReminderCancelListener(this, reminder));
        timePickerDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reminder;
    }
}
