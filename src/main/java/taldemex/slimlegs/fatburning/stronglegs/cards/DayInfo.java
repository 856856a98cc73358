/*
 * Describes one calendar day. The timestamp is cut to local midnight in the default time zone,
 * then split into day, month, year and the WorkoutDao day index that keys the day's workouts.
 */
package taldemex.slimlegs.fatburning.stronglegs.cards;

import app.settings.WorkoutDao;
import workout.model.PlanInfo;

import java.util.ArrayList;
import java.util.Calendar;

public class DayInfo {
    public int day = 0;
    /**
     * events stays null and hasEvents stays false until a caller fills them.
     */
    public ArrayList<PlanInfo> events;
    public boolean hasEvents;
    public boolean isSelected;
    public int month = 0;
    public int weekIndex = 0;
    public int year = 0;

    public DayInfo(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        this.day = instance.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, so March gives 2.
        this.month = instance.get(Calendar.MONTH);
        this.year = instance.get(Calendar.YEAR);
        this.weekIndex = WorkoutDao.toDayIndex(instance.getTimeInMillis());
    }
}
