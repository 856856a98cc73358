package workout.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable plan whose days list holds ExerciseItem entries.
 */
public class DayPlan implements Serializable {
    public ArrayList<ExerciseItem> days;
    public String description;
    public int level;
    public String name;
}
