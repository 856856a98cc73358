/*
 * Collects PlanInfo records for a time window, keeping a running total of duration and a calorie
 * sum passed through CalorieCalculator.round1 after each addition. isInRange tests a timestamp
 * against the window.
 */
package workout.model;

import com.cylalor.thirtydaylib.utils.CalorieCalculator;

import java.util.ArrayList;
import java.util.List;

public class WorkoutWeek {
    private long start;
    private long end;
    private long totalDuring = 0;
    private double calories;
    private List<PlanInfo> records = new ArrayList<>();

    public WorkoutWeek(long startTime, long endTime) {
        this.start = startTime;
        this.end = endTime;
    }

    /**
     * Null records are ignored; the calorie sum is rounded after every add, not once at the end.
     */
    public void addRecord(PlanInfo planInfo) {
        if (planInfo == null) {
            return;
        }
        this.records.add(planInfo);
        this.totalDuring += planInfo.getDuring();
        this.calories += planInfo.calories;
        this.calories = CalorieCalculator.round1(this.calories);
    }

    public long getStart() {
        return this.start;
    }

    public long getTotalDuring() {
        return this.totalDuring;
    }

    public int getCount() {
        return this.records.size();
    }

    /**
     * Returns the internal list itself, so entries added through it skip the running totals.
     */
    public List<PlanInfo> getRecords() {
        return this.records;
    }

    /**
     * Both bounds are inclusive: with start 100 and end 200, 100 and 200 are in range and 201 is
     * not.
     */
    public boolean isInRange(long j) {
        return j >= this.start && j <= this.end;
    }

    public long getEnd() {
        return this.end;
    }
}
