package workout.model;

import java.io.Serializable;

/**
 * Frame asset path (key) and delay in ms (value), both fixed at construction.
 */
public class ImageItem implements Serializable {
    private final String key;
    private final int value;

    public ImageItem(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public int getDelay() {
        return this.value;
    }

    public String getPath() {
        return this.key;
    }
}
