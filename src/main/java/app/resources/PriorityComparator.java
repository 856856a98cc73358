/*
 * Orders exercises by ascending priority for sorting.
 */
package app.resources;

import java.util.Comparator;

import workout.model.ExerciseData;

class PriorityComparator implements Comparator<ExerciseData> {
    final WorkoutManager workoutManager;

    PriorityComparator(WorkoutManager aWorkoutManager)
    {
        workoutManager = aWorkoutManager;
    }

    @Override
    public int compare(ExerciseData a,ExerciseData b)
    {
        if(a.priority > b.priority)
        {
            return  1;
        }
        else if(a.priority < b.priority)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }
}
