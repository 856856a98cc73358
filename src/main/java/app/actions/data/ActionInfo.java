package app.actions.data;

/**
 * One action of the exercise catalogue (td_body/actions.json). unit "s" means a timed action,
 * anything else counts reps; time is the frame delay in ms (0 means the default 1000).
 */
public class ActionInfo {
    public int id;
    public String name = "";
    public String description = "";
    public String video = "";
    public String unit = "";
    public int time;
    public boolean bothSides;
    public int priority;
}
