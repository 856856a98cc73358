package workout.model;

import java.io.Serializable;

/**
 * Serializable exercise entry. repeatCount starts at 0 and the other fields take Java defaults.
 */
public class ExerciseItem implements Serializable {
    public int durationSec;
    public int id;
    public String name;
    public int repeatCount = 0;
}
