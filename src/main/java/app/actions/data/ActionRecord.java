package app.actions.data;

/**
 * One tip of an action. Tips with an id from COACH_TIP_BASE on are coach tips, which are shown and
 * spoken once; the others are plain texts that are only spoken.
 */
public class ActionRecord {
    public static final int COACH_TIP_BASE = 1000;

    private final int id;
    private final int actionId;
    private final String text;

    public ActionRecord(int id, int actionId, String text) {
        this.id = id;
        this.actionId = actionId;
        this.text = text;
    }

    public static boolean isCoachTip(int id) {
        return id >= COACH_TIP_BASE;
    }

    public int getId() {
        return id;
    }

    public int getActionId() {
        return actionId;
    }

    /**
     * The tip's wording, as spoken.
     */
    public String getName() {
        return text;
    }

    public String getText() {
        return text;
    }
}
