/*
 * Serializable holder for one category: its index, title, body-part count and list of ExerciseSet
 * levels.
 */
package workout.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryItem implements Serializable {
    public int index;
    public ArrayList<ExerciseSet> levels;
    public int bodyPartCount;
    public String title;
}
