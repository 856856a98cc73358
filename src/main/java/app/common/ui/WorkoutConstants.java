/*
 * Static workout tables: five body part keys, a matching five-slot count array starting at zero,
 * six level keys and a mutable flag.
 */
package app.common.ui;

public class WorkoutConstants {
    public static final String[] bodyParts = new String[]{
            "body",
            "butt",
            "abs",
            "arm",
            "leg"
    };
    /**
     * The array reference is final but its elements can still be written.
     */
    public static final int[] bodyPartCounts = new int[]{
            0,
            0,
            0,
            0,
            0
    };
    public static final String[] levelNames = new String[]{
            "beginner1",
            "intermediate1",
            "advanced1",
            "beginner2",
            "intermediate2",
            "advanced2"
    };
    /**
     * Plain static field, false until some code sets it.
     */
    public static boolean enabled = false;
}
