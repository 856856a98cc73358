package workout.model;

import java.io.Serializable;

/**
 * Serializable exercise entry: action id, time (seconds, or reps when unit is not "s") and unit.
 * repeatCount starts at 0 and the other fields take Java defaults.
 */
public class ExerciseItem implements Serializable {
    public int time;
    public int actionId;
    public String unit;
    public int repeatCount = 0;
}
