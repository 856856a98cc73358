// Stand-in for Google Fit's DataType (play-services-fitness, not served): a named data type.
package com.google.android.gms.fitness.data;

public class DataType {
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");

    private final String name;

    DataType(String name) {
        this.name = name;
    }
}
