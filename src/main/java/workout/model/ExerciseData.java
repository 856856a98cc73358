package workout.model;

import java.io.Serializable;

/**
 * The string IDs default to empty, enabled to false and timeoutMs to 1000.
 */
public class ExerciseData implements Serializable {
    public String bannerId = "";
    public boolean enabled = false;
    public int id;
    public String nativeId = "";
    public String rectId = "";
    public int timeoutMs = 1000;
}
