// Stand-in for Google Fit's Field (play-services-fitness, not served): a named value slot.
package com.google.android.gms.fitness.data;

public class Field {
    public static final Field FIELD_CALORIES = new Field("calories");

    private final String name;

    Field(String name) {
        this.name = name;
    }
}
