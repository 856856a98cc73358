package workout.model;

/**
 * name and unit default to empty strings, and exerciseInfo may stay null. count is the number of
 * reps or seconds.
 */
public class ActionItem {
    public int actionId;
    public ExerciseInfo exerciseInfo;
    public int count;
    public String name = "";
    public String unit = "";
    public int amount;

    public ActionItem() {
    }

    public ActionItem(int actionId, int count) {
        this.actionId = actionId;
        this.count = count;
    }
}
