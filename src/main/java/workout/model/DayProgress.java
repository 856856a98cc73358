/*
 * Holds a level, day and progress triple and turns it into a JSONObject under the keys level, day
 * and progress.
 */
package workout.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DayProgress {
    public int level;
    public int day;
    public int progress;

    public DayProgress(int i, int i2, int i3) {
        this.level = i;
        this.day = i2;
        this.progress = i3;
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("level", this.level);
            jSONObject.put("day", this.day);
            jSONObject.put("progress", this.progress);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Level and day are parsed only from non-null digit strings and otherwise stay 0. A digit
     * string beyond int range makes parseInt throw; the exception is caught and printed, and
     * progress is then never set, so it stays 0.
     */
    public DayProgress(String str, String str2, int i) {
        try {
            if (str != null && TextUtils.isDigitsOnly(str)) {
                this.level = Integer.parseInt(str);
            }
            if (str2 != null && TextUtils.isDigitsOnly(str2)) {
                this.day = Integer.parseInt(str2);
            }
            this.progress = i;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
