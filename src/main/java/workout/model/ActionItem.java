package workout.model;

/**
 * title and subtitle default to empty strings, and list may stay null.
 */
public class ActionItem {
    public int count;
    public ExerciseInfo list;
    public int size;
    public String title = "";
    public String subtitle = "";
}
