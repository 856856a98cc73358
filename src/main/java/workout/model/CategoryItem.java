package workout.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable group of exercise sets, with a day number, count and name.
 */
public class CategoryItem implements Serializable {
    public int dayNumber;
    public ArrayList<ExerciseSet> exercises;
    public int exerciseCount;
    public String name;
}
