/*
 * Serializable entry built either from a name and selected flag or from an exercise id; sortIndex
 * starts at -1 and other fields stay null, false or 0.
 */
package workout.model;

import java.io.Serializable;

public class ExerciseSet implements Serializable {
    public String code;
    public String imageName;
    public String name;
    public String shortName;
    public String planShortName;
    public boolean selected;
    public int sortIndex = -1;
    public int exerciseId;

    public ExerciseSet(String str, boolean z) {
        this.name = str;
        this.selected = z;
    }

    public ExerciseSet(int i) {
        this.exerciseId = i;
    }
}
