/*
 * While canParentTouch is false, each touch reaching dispatchTouchEvent first asks the parent to
 * stop intercepting, so an enclosing scrolling parent cannot take the gesture. With the default
 * true, it acts as a plain RelativeLayout.
 */
package com.cylalor.wellavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 可以禁止父控件拦截触摸事件的 RelativeLayout
 */
public class GetTouchRelativeLayout extends RelativeLayout {

    private boolean canParentTouch = true;

    public GetTouchRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public GetTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GetTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canParentTouch){
            // Asked on every event, since ViewGroup resets the disallow flag when a new gesture
            // starts with ACTION_DOWN.
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 父控件是否可以拦截touch事件
     */
    public void setIsCanParentTouch(boolean flag){
        canParentTouch = flag;
    }

}
