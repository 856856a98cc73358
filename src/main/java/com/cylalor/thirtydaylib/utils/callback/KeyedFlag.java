/*
 * Holds a string key fixed at construction, together with a mutable boolean flag that starts
 * false.
 */
package com.cylalor.thirtydaylib.utils.callback;

public class KeyedFlag {
    private boolean enabled = false;
    private String key;

    public KeyedFlag(String key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getKey() {
        return key;
    }
}
