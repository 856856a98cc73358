// Stand-in for Google Fit's DataPoint (play-services-fitness, not served): times in ms and one
// value per field.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataPoint {
    private final DataSource dataSource;
    private long timestamp;
    private long startTime;
    private long endTime;
    private final Map<Field, Value> values = new HashMap<>();

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
        this.timestamp = unit.toMillis(timestamp);
        return this;
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit unit) {
        this.startTime = unit.toMillis(startTime);
        this.endTime = unit.toMillis(endTime);
        return this;
    }

    /**
     * The stub creates a value holder for any field on first use and reuses it after that. The
     * real DataPoint throws IllegalArgumentException for a field its data type lacks.
     */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            value = new Value();
            values.put(field, value);
        }
        return value;
    }
}
