// Stand-in for MPAndroidChart's Legend; the plain chart stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend {
    public boolean enabled = true;

    /** setEnabled. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
