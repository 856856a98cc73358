/*
 * Builds the result-screen row that summarizes stored workout reminders and lets the user toggle
 * or edit them. createView must run first, because it assigns the context, reminder type and views
 * that every other method uses. Reminders are kept as a JSON array string under the "reminders"
 * preference. saveReminderState rewrites the isSelected flag of matching entries. updateSummary
 * reads the entries back, fits the selected times onto one line of reminderText and passes the
 * result to the handler as a message.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;
import java.util.Collections;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.activity.ExerciseResultActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.SettingReminder;
import taldemex.slimlegs.fatburning.stronglegs.chart.ResultFragment;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import taldemex.slimlegs.fatburning.stronglegs.storage.ReminderTimeComparator;
import taldemex.slimlegs.fatburning.stronglegs.resultitems.ResultItem;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderItemView extends ResultItem {
    SwitchCompat switchView;
    int reminderType = 0;
    String reminderName;
    TextView reminderText;
    TextView setReminderText;
    private Handler handler = new ReminderHandler(this);
    ImageView arrowView;
    Context context;

    /**
     * This must run on the UI thread, because it calls setText and getLineCount on reminderText to
     * measure each candidate string.
     */
    final void updateSummary() {
        String json = ThirtyDayPrefs.getString2(context, "reminders", "");
        Log.e("--reminder-", json);
        ArrayList<Reminder> reminders = new ArrayList<>();
        // Stays -1 unless a reminder matching this view's type is found; it then becomes 1 or 0
        // from that reminder's isSelected and is sent as arg1.
        int selectedState = -1;
        if (json.contains("[")) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    Reminder reminder = new Reminder(array.getJSONObject(i));
                    // a specific reminder type only shows its own reminder
                    if (reminderType < -1 && reminderType == reminder.type) {
                        reminders.clear();
                        reminders.add(reminder);
                        selectedState = reminder.isSelected ? 1 : 0;
                        break;
                    }
                    // Otherwise only reminders whose type AppUtils.isSpecialCode rejects are
                    // collected. A match for a type below -1 instead discards everything gathered
                    // so far and ends the scan.
                    if (!AppUtils.isSpecialCode(reminder.type)) {
                        reminders.add(reminder);
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        Collections.sort(reminders, new ReminderTimeComparator());
        String previous = "";
        String summary = "";
        for (Reminder reminder : reminders) {
            if (!reminder.isSelected) {
                continue;
            }
            // Each selected reminder becomes a zero-padded "HH:MM " entry. For 7:05 followed by
            // 18:30, the summary grows from "07:05 " to "07:05 , 18:30 ", with the separator
            // following the trailing space.
            String separator = TextUtils.isEmpty(summary) ? "" : ", ";
            String minuteText = "" + reminder.minute;
            String hourText = "" + reminder.hour;
            String prefix;
            if (!TextUtils.isEmpty(hourText) && hourText.length() == 1) {
                prefix = summary + separator + "0" + hourText;
            } else {
                prefix = summary + separator + hourText;
            }
            String candidate;
            if (minuteText != null && minuteText.length() == 1) {
                candidate = prefix + ":0" + minuteText + " ";
            } else {
                candidate = prefix + ":" + minuteText + " ";
            }
            // Each candidate is written into reminderText so that getLineCount can show whether it
            // still fits on one line. previous keeps the accepted summary from one entry earlier.
            reminderText.setText(candidate);
            if (reminderText.getLineCount() <= 1) {
                previous = summary;
                summary = candidate;
                continue;
            }
            // the times no longer fit on one line: shorten with an ellipsis
            if (!TextUtils.isEmpty(summary)) {
                // The fallbacks are tried in order: the last fitting summary plus "...", then the
                // summary one entry shorter plus "...", and finally "..." alone when even the
                // first time does not fit.
                summary = summary + "...";
                reminderText.setText(summary);
                if (reminderText.getLineCount() <= 1) {
                    break;
                }
                if (!TextUtils.isEmpty(previous)) {
                    summary = previous + "...";
                    break;
                }
            }
            summary = "...";
            break;
        }
        // The result goes through the handler as what 1, with the summary as obj and the selection
        // state as arg1.
        Message message = new Message();
        message.what = 1;
        message.obj = summary;
        message.arg1 = selectedState;
        handler.sendMessage(message);
    }

    final void openReminderSettings() {
        Fragment fragment = this.fragment;
        // isReady is called only when the owning fragment is a ResultFragment. The settings screen
        // is then started from the createView activity with id 2049 and from_notification false.
        if (fragment != null && (fragment instanceof ResultFragment)) {
            ((ResultFragment) fragment).isReady();
        }
        AnalyticsUtils.trackEvent(context, "结果页", "运动结束设置reminder", "");
        Intent intent = new Intent(context, SettingReminder.class);
        intent.putExtra("id", 2049);
        intent.putExtra("from_notification", false);
        context.startActivity(intent);
    }

    @Override
    public void refresh() {
        super.refresh();
        TextView textView = reminderText;
        if (textView != null) {
            // Posting defers updateSummary to a later turn of the UI thread's queue. reminderText
            // is null until createView runs, so in that case nothing is posted.
            textView.post(new ReminderRefreshTask(this));
        }
    }

    @Override
    public View createView(final Activity activity, ViewGroup viewGroup) {
        context = activity;
        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_result_reminder_item, viewGroup, false);
        reminderText = (TextView) layout.findViewById(R.id.tv_reminder);
        switchView = (SwitchCompat) layout.findViewById(R.id.result_switch);
        arrowView = (ImageView) layout.findViewById(R.id.result_arrow);
        setReminderText = (TextView) layout.findViewById(R.id.tv_set_reminder);
        layout.setOnClickListener(new ViewClickListener(this));
        if (activity instanceof ExerciseResultActivity) {
            reminderType = ((ExerciseResultActivity) activity).workoutType;
        }
        // Only special-code types get a name and a working switch. For other types the switch is
        // made non-clickable and non-focusable, so taps fall through to the row's own click
        // listener.
        if (AppUtils.isSpecialCode(reminderType)) {
            reminderName = activity.getResources().getString(DimenUtils.getNameRes(reminderType));
            switchView.setOnClickListener(new ReminderSwitchListener(this, activity));
        } else {
            switchView.setFocusable(false);
            switchView.setClickable(false);
        }
        return layout;
    }

    /**
     * Sets isSelected to z on every stored entry whose "type" equals reminderType, leaving entries
     * without a type untouched. It then writes the array back and reschedules alarms through
     * ReminderManager.
     */
    void saveReminderState(Context context, boolean z) {
        String str = "reminders";
        String string = ThirtyDayPrefs.getString2(context, str, "");
        // If the stored string has no "[", nothing is written, but alarms are still rescheduled
        // below.
        if (string.contains("[")) {
            try {
                JSONArray jSONArray = new JSONArray(string);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    if (jSONObject != null && jSONObject.has("type")) {
                        if (reminderType == jSONObject.optInt("type")) {
                            jSONObject.put("isSelected", z);
                        }
                    }
                }
                ThirtyDayPrefs.putString2(context, str, jSONArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ReminderManager.getInstance().scheduleAlarms(context, true, 2);
        // Switching off refreshes the summary at once. Switching on leaves that to the caller,
        // which opens the settings screen next.
        if (!z) {
            updateSummary();
        }
    }

    @Override
    public String getKey() {
        return "i_reminder";
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
