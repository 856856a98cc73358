package workout.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionInfo implements Serializable {
    /**
     * Parsing reads these keys at call time. The stored spellings must stay as they are for
     * existing JSON to be read.
     */
    public static String KEY_CREATED = "creatTime";
    public static String KEY_COUNT = "exerciseNum";
    public static String KEY_NAME = "name";
    public static String KEY_REFERENCE = "trainingActionSpFileName";
    public static String KEY_UPDATED = "updateTime";
    public long createTime;
    public String name = "";
    public int count = 0;
    public String planId = "";
    public long updateTime;

    /**
     * Requires a non-null object. Absent keys keep the defaults: empty name and planId, and 0
     * times and count. A present value of the wrong type gives optInt's or optLong's 0.
     */
    public static ActionInfo fromJson(JSONObject jSONObject) {
        ActionInfo actionInfo = new ActionInfo();
        if (jSONObject.has(KEY_NAME)) {
            actionInfo.name = jSONObject.optString(KEY_NAME);
        }
        if (jSONObject.has(KEY_REFERENCE)) {
            actionInfo.planId = jSONObject.optString(KEY_REFERENCE);
        }
        if (jSONObject.has(KEY_CREATED)) {
            actionInfo.createTime = jSONObject.optLong(KEY_CREATED);
        }
        if (jSONObject.has(KEY_UPDATED)) {
            actionInfo.updateTime = jSONObject.optLong(KEY_UPDATED);
        }
        if (jSONObject.has(KEY_COUNT)) {
            actionInfo.count = jSONObject.optInt(KEY_COUNT);
        }
        return actionInfo;
    }
}
