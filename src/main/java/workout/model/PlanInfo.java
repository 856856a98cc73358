/*
 * Record of one workout entry: date, duration, end time, calories, and the category, difficulty,
 * day index and exercise counts it covered. Most values are set once through a constructor;
 * afterwards only date, duration and calories have setters. The begin time is derived from end
 * time and duration rather than stored, and the exercise code is read back as a number through
 * getExerciseNumber.
 */
package workout.model;

import android.text.TextUtils;

public class PlanInfo {
    private long date;
    private long during;
    private long startTime;
    private long endTime;
    private int day;
    /**
     * The row id; stays -1 when the object is built without one.
     */
    private int id = -1;
    public double calories = 0.0d;
    /**
     * title and note are never assigned in this class, so getTitle and getNote return null.
     */
    private int category, difficulty, dayIndex, currentExercise, totalExercise, countExercise;
    private String title, note, exerciseCode;

    public void setDate(long j) {
        this.date = j;
    }

    public void setDuring(long j) {
        this.during = j;
    }

    public int getCountExercise() {
        return this.countExercise;
    }

    public int getCurrentExercise() {
        return this.currentExercise;
    }

    public long getDate() {
        return this.date;
    }

    public int getDayIndex() {
        return this.dayIndex;
    }

    public long getDuring() {
        return this.during;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getId() {
        return this.id;
    }

    public int getDifficulty() {
        return this.difficulty;
    }

    /**
     * The end time less the duration; the startTime field itself is never set.
     */
    public long getBeginTime() {
        // For example, endTime 5000 and during 1200 give 4800; an object from the empty
        // constructor gives 0.
        return this.endTime - this.during;
    }

    public String getTitle() {
        return this.title;
    }

    public String getNote() {
        return this.note;
    }

    public int getTotalExercise() {
        return this.totalExercise;
    }

    public String getExerciseCode() {
        return this.exerciseCode;
    }

    public int getExerciseNumber() {
        // Null, empty or non-digit codes give 0, so "12" gives 12 and "1a" gives 0. A digit string
        // past int range makes parseInt throw NumberFormatException, which is not caught here.
        String str = this.exerciseCode;
        if (TextUtils.isEmpty(str) || !TextUtils.isDigitsOnly(str)) {
            return 0;
        }
        return Integer.parseInt(this.exerciseCode);
    }

    @Override
    public String toString() {
        // difficulty is printed as level and dayIndex as day; id, title, note and exerciseCode are
        // left out, and startTime prints 0 for objects from these constructors.
        return "TdWorkout{date=" + this.date + ", during=" + this.during + ", calories=" + this.calories + ", category=" + this.category + ", level=" + this.difficulty + ", day=" + this.dayIndex + ", endTime=" + this.endTime + ", startTime=" + this.startTime + ", currentExercise=" + this.currentExercise + ", totalExercise=" + this.totalExercise + ", countExercise=" + this.countExercise + '}';
    }

    public double getCalories() {
        return this.calories;
    }

    public int getCategory() {
        return this.category;
    }

    public void setCalories(double d) {
        this.calories = d;
    }

    /**
     * The arguments are, in order: id, day, date, endTime, during, calories, category,
     * difficulty, dayIndex, currentExercise, totalExercise, exerciseCode and countExercise.
     * startTime stays 0.
     */
    public PlanInfo(int i, int i2, long j, long j2, long j3, double d, int i3, int i4, int i5, int i6, int i7, String str, int i8) {
        this.id = i;
        this.day = i2;
        this.endTime = j2;
        // Only date, duration and calories go through setters, the three fields that can also
        // change later.
        setDate(j);
        setDuring(j3);
        setCalories(d);
        this.category = i3;
        this.difficulty = i4;
        this.dayIndex = i5;
        this.currentExercise = i6;
        this.totalExercise = i7;
        this.exerciseCode = str;
        this.countExercise = i8;
    }

    /**
     * Same as the full constructor without id and day, so id stays -1. Concatenating turns a
     * null str into "null", which getExerciseNumber reads as 0.
     */
    public PlanInfo(long j, long j2, long j3, double d, int i, int i2, int i3, int i4, int i5, String str, int i6) {
        setDate(j);
        setDuring(j3);
        setCalories(d);
        this.endTime = j2;
        this.category = i;
        this.difficulty = i2;
        this.dayIndex = i3;
        this.currentExercise = i4;
        this.totalExercise = i5;
        this.exerciseCode = "" + str;
        this.countExercise = i6;
    }

    /**
     * Leaves id at -1, calories at 0 and every other field at its Java default.
     */
    public PlanInfo() {
    }
}
