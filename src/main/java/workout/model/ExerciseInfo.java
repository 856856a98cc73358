/*
 * Wraps a list of ImageItem frames, each a path and a delay.
 */
package workout.model;

import java.io.Serializable;
import java.util.List;

public class ExerciseInfo implements Serializable {
    public final List<ImageItem> items;

    public ExerciseInfo(List<ImageItem> list) {
        this.items = list;
    }

    public ImageItem getItem(int i) {
        List<ImageItem> list = this.items;
        // A null or empty list gives null; in a non-empty list an index out of range still throws.
        if (list != null && list.size() > 0) {
            return this.items.get(i);
        }
        return null;
    }

    public int size() {
        // size needs a non-null list.
        return this.items.size();
    }

    public boolean hasMultiple() {
        return size() > 1;
    }
}
