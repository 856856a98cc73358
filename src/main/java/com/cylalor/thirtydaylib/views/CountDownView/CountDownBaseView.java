/*
 * Defines the contract that countdown views implement: a speed, the seconds already elapsed, a
 * direction, and a CountListener that the view polls for the number to show. The public animating
 * flag is checked by subclasses before they advance their progress.
 */
package com.cylalor.thirtydaylib.views.CountDownView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class CountDownBaseView extends View {

    /**
     * Public and mutable, so callers can clear it to freeze the ring.
     */
    public boolean animating = true;

    public CountDownBaseView(Context context) {
        super(context);
    }

    public CountDownBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setSpeed(int time);

    public abstract void setElapsedSeconds(int elapsedSeconds);

    public abstract void setProgressDirection(int direction);

    public abstract void setCountChangeListener(CountListener countListener);

    public interface CountListener {
        public int getCount();
    }

}
