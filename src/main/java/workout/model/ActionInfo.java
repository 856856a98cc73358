package workout.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionInfo implements Serializable {
    /**
     * Parsing reads these keys at call time. The stored spellings must stay as they are for
     * existing JSON to be read.
     */
    public static String CREATE_TIME_KEY = "creatTime";
    public static String EXERCISE_NUM_KEY = "exerciseNum";
    public static String NAME_KEY = "name";
    public static String SP_FILE_KEY = "trainingActionSpFileName";
    public static String UPDATE_TIME_KEY = "updateTime";
    public long createTime;
    public String name = "";
    public int exerciseNum = 0;
    public String spFileName = "";
    public long updateTime;

    /**
     * Requires a non-null object. Absent keys keep the defaults: empty name and spFileName, and 0
     * times and count. A present value of the wrong type gives optInt's or optLong's 0.
     */
    public static ActionInfo fromJson(JSONObject jSONObject) {
        ActionInfo actionInfo = new ActionInfo();
        if (jSONObject.has(NAME_KEY)) {
            actionInfo.name = jSONObject.optString(NAME_KEY);
        }
        if (jSONObject.has(SP_FILE_KEY)) {
            actionInfo.spFileName = jSONObject.optString(SP_FILE_KEY);
        }
        if (jSONObject.has(CREATE_TIME_KEY)) {
            actionInfo.createTime = jSONObject.optLong(CREATE_TIME_KEY);
        }
        if (jSONObject.has(UPDATE_TIME_KEY)) {
            actionInfo.updateTime = jSONObject.optLong(UPDATE_TIME_KEY);
        }
        if (jSONObject.has(EXERCISE_NUM_KEY)) {
            actionInfo.exerciseNum = jSONObject.optInt(EXERCISE_NUM_KEY);
        }
        return actionInfo;
    }
}
