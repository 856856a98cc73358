// Stand-in for Google Fit's Value (play-services-fitness, not served): holds one float.
package com.google.android.gms.fitness.data;

public class Value {
    private float value;

    public void setFloat(float value) {
        this.value = value;
    }
}
