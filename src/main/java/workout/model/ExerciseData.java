package workout.model;

import java.io.Serializable;

/**
 * One action of the catalogue. The strings default to empty, bothSides to false and time (frame
 * delay in ms) to 1000.
 */
public class ExerciseData implements Serializable {
    public String name = "";
    public boolean bothSides = false;
    public int id;
    public String unit = "";
    public String image = "";
    public int time = 1000;
    public String description = "";
    public String video = "";
    public int priority;
    public int amount;
}
