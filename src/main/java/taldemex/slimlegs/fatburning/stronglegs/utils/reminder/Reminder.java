/*
 * Holds one reminder's time of day, on/off flag, type and seven per-weekday repeat flags, and
 * converts it to and from one JSON object of the list stored under the REMINDERS key. readJson and
 * toJson use the same keys, so an object written by toJson reads back into the same values.
 * shouldRingAt compares a timestamp's local minute and weekday against the reminder.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.Context;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reminder {
    public static final String REMINDERS = "reminders";
    /**
     * Negative codes mark special reminders; normal ones use 0, which is also what type keeps when
     * the stored JSON has no type key.
     */
    public static final int KEY_TYPE_SNOOZE_REMINDER = -3;
    public static final int KEY_TYPE_NO_ACTIVITY_REMINDER = -2;
    public static final int KEY_TYPE_NORMAL_REMINDER = 0;
    private static final String jsonHour = "hour";
    private static final String jsonMinute = "minute";
    private static final String jsonSelected = "isSelected";
    private static final String jsonRepeatDay = "repeat";
    private static final String jsonType = "type";
    // from 0 to 23
    public int hour = -1;
    // from 0 to 59
    public int minute = -1;
    public boolean isSelected;
    public int type = KEY_TYPE_NORMAL_REMINDER;
    /**
     * Index 0 is Sunday through 6 for Saturday, matching Calendar.DAY_OF_WEEK minus one as used in
     * shouldRingAt.
     */
    public boolean[] repeat = new boolean[7];

    public Reminder() {
    }

    public void readJson(JSONObject jRoot) {

        if (jRoot == null) {
            return;
        }

        try {
            // optInt and optBoolean return 0 or false for missing keys, so an object without hour
            // or minute sets them to 0, not to the -1 default.
            hour = jRoot.optInt(jsonHour);
            minute = jRoot.optInt(jsonMinute);
            isSelected = jRoot.optBoolean(jsonSelected);
            // Overwritten only when the key is present, so a missing key keeps the current value.
            if (jRoot.has(jsonType)) {
                type = jRoot.optInt(jsonType);
            }
            JSONArray jsonArray = jRoot.optJSONArray(jsonRepeatDay);
            // Days past the stored array's length keep their current flags.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    repeat[i] = jsonArray.getBoolean(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before this call, so missing keys fall back to the defaults noted in
     * readJson.
     */
    public Reminder(JSONObject jRoot) {
        readJson(jRoot);
    }

    public JSONObject toJson() {
        JSONObject jRoot = new JSONObject();
        try {
            jRoot.put(jsonHour, hour);
            jRoot.put(jsonMinute, minute);
            jRoot.put(jsonSelected, isSelected);
            jRoot.put(jsonType, type);
            JSONArray jsonArray = new JSONArray();
            for (boolean isChecked : repeat) {
                jsonArray.put(isChecked);
            }
            jRoot.put(jsonRepeatDay, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jRoot;
    }

    public boolean shouldRingAt(Context context, long time) {
        boolean b = false;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            int curHour = calendar.get(Calendar.HOUR_OF_DAY);
            int curMinute = calendar.get(Calendar.MINUTE);
            // Seconds are ignored, so any time within the matching minute counts. Example: a 7:30
            // reminder with repeat[1] set matches a Monday at 07:30:45 local time, since
            // DAY_OF_WEEK 2 minus one gives index 1.
            b = hour == curHour
                    && minute == curMinute
                    && repeat[day];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }


}
