package workout.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable plan whose exercises list holds ExerciseItem entries. planId is the stored
 * reference of a custom plan and count its number of exercises.
 */
public class DayPlan implements Serializable {
    public ArrayList<ExerciseItem> exercises;
    public String planId;
    public int count;
    public String name;
    public long updateTime;
}
