package workout.model;

import java.io.Serializable;

/**
 * Key and value pair, both fixed at construction.
 */
public class ImageItem implements Serializable {
    private final String key;
    private final int value;

    public ImageItem(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }
}
