/*
 * Draws a countdown ring with a number in its centre. The arc starts at the top (270 degrees) and
 * its sweep is the wall-clock time since startTime multiplied by degreesPerMs. The number is read
 * from the CountListener on each draw. setSpeed has to be called before the arc can grow, because
 * degreesPerMs stays zero until then. setElapsedSeconds moves startTime back so the ring can
 * resume partway through. Each onDraw recomputes the angle after drawing, so the next frame shows
 * the newer value. The view always measures itself as a fixed size-by-size square.
 */
package com.cylalor.thirtydaylib.views.CountDownView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class CircleCountDownView extends CountDownBaseView {

    private Paint paint = null;
    private float sweepAngle;
    // text of number count
    private String countText = "";
    private int maxCount = Integer.MAX_VALUE;
    private int offset = 0;
    private int size;
    private Context context;
    private float density;
    private float margin;
    // stroke width of arc
    private float strokeWidth;
    private int ringColor;
    private int textColor = R.color.td_white;
    // the bounds around which the arc is drawn
    private RectF arcBounds;
    private CountListener countListener;
    private float degreesPerMs;

    /**
     * @param size set up the size of the view
     * @param textColor set up default color of the text
     */
    public CircleCountDownView(Context context,int size,int textColor) {
        // Only this constructor creates paint and arcBounds, so any instance that gets drawn must
        // be built through it.
        this(context);
        this.context = context;
        this.size = size;
        //Set up the dimensions according to the density of phones.
        density = context.getResources().getDisplayMetrics().density;
        margin = 5 * density;
        strokeWidth = 4 * density;
        //Init ring color to red.
        ringColor = context.getResources().getColor(R.color.td_red);

        paint = new Paint();
        paint.setColor(ringColor);
        paint.setAntiAlias(true);
        // Insets the arc by 1.2 stroke widths on each side so the stroke stays inside the square;
        // at density 2 the stroke is 8px and the inset 9.6px, so size 200 gives bounds 9.6 to
        // 190.4.
        arcBounds = new RectF(strokeWidth * 1.2f, strokeWidth * 1.2f, size - strokeWidth * 1.2f, size - strokeWidth * 1.2f);
        this.textColor = textColor;
    }

    public CircleCountDownView(Context context) {
        super(context);
    }

    @Override
    public void setElapsedSeconds(int elapsedSeconds) {
        // Back-dates startTime so the elapsed time already includes elapsedSeconds; the 1000L
        // literal makes the multiplication run in long arithmetic.
        startTime =  System.currentTimeMillis() - (elapsedSeconds * 1000L);
        updateSweepAngle();
    }

    @Override
    public void setProgressDirection(int direction) {

    }

    private long startTime;

    @Override
    public void setCountChangeListener(CountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void setSpeed(int time) {
        // Degrees per millisecond for one full turn in time seconds; for example, time 30 gives
        // 360 / 30000 = 0.012. A time of 0 makes the divisor zero, and the float quotient becomes
        // infinite.
        degreesPerMs =  360f / (time * 1000);
    }

    private void updateSweepAngle() {
        if (!animating) return;
        // The angle is negative, so the arc runs counterclockwise from the top; after 15 s at
        // 0.012 deg/ms it is -180. While animating is false, the last angle is kept.
        sweepAngle = -(System.currentTimeMillis() - startTime) *  degreesPerMs;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(4 * density);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);

        // Adding 1 to the sweep draws a one-degree tick even when no time has elapsed.
        canvas.drawArc(arcBounds, 270, 1+sweepAngle, false, paint);

        paint.setStrokeWidth(0);


        if (countListener != null){
            countText = String.valueOf(countListener.getCount());
        }

        paint.setTextSize(50 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(getResources().getColor(getTextColor()));
        paint.setStyle(Paint.Style.FILL);
        paint.measureText(countText);

        Paint.FontMetrics fm = paint.getFontMetrics();

        // With this h, the baseline is size/2 - (top + bottom)/2, which centres the span from
        // fm.top to fm.bottom on the middle of the view.
        float h = -fm.bottom - fm.top;
        float baseline = size / 2f + h / 2;

        canvas.drawText(countText, size / 2f, baseline, paint);
        // Computed after drawing, so each frame shows the angle measured at the end of the
        // previous draw.
        updateSweepAngle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Ignores the parent's measure specs and always reports size by size.
        setMeasuredDimension(size, size);
    }

}
