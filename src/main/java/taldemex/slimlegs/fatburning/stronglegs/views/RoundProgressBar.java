/*
 * Draws a circular progress indicator: a full ring, then a progress arc or filled sector starting
 * at the top, and an optional centred percentage. Colours, text size, ring width, max, text
 * visibility and style come from the RoundProgressBar styleable attributes, with fallbacks such as
 * a red ring, green progress and a max of 100. setProgress and setMax validate input under the
 * object lock. Only setProgress requests a redraw; the other setters take effect at the next draw.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class RoundProgressBar extends View {

    /**
     * 画笔
     */
    private Paint paint = new Paint();
    /**
     * 圆环的颜色
     */
    private int cricleColor;
    /**
     * 圆环进度的颜色
     */
    private int cricleProgressColor;
    /**
     * 中间的字体颜色
     */
    private int textColor;
    /**
     * 中间的字的大小
     */
    private float textSize;
    /**
     * 圆环的宽度
     */
    private float roundWidth;
    /**
     * 进度的最大值
     */
    private int max;
    /**
     * 进度
     */
    private int progress;
    /**
     * 是否显示中间的字体
     */
    private boolean textVisible;
    /**
     * 圆环的风格
     */
    private int style;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The TypedArray is recycled once every value has been copied into a field, so nothing may
        // read from it after a.recycle().
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar); // 获取自己定义的属性
        cricleColor = a.getColor(R.styleable.RoundProgressBar_roundColor, 0xFFFF0000);
        cricleProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00);
        textColor = a.getColor(R.styleable.RoundProgressBar_textColor, 0xFF00FF00);
        textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
        textVisible = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = a.getInt(R.styleable.RoundProgressBar_style, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, and the circle is centred at (width/2, width/2), so a view
        // taller than it is wide leaves space below the ring. Example: width 200 and roundWidth 10
        // give center 100 and radius 95, which keeps the whole stroke inside the view.
        int center = getWidth() / 2; // 获取圆心的x坐标
        int radius = (int) (center - roundWidth / 2); // 圆环的半径
        paint.setColor(cricleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(center, center, radius, paint); // 画出圆环

        /**
         * 画圆弧 ，画圆环的进度
         */
        // 设置进度是实心还是空心
        paint.setColor(cricleProgressColor); // 设置进度的颜色
        RectF oval;
        // Style 0 strokes an arc over the ring. Style 1 fills a pie sector across the full width.
        // Any other style draws only the base ring and the text.
        switch (style) {
            case 0: { // 空心
                paint.setStyle(Paint.Style.STROKE);
                oval = new RectF(center - radius, center - radius, center
                        + radius, center + radius); // 用于定义的圆弧的形状和大小的界限

                paint.setStrokeWidth(roundWidth);
                // The sweep uses integer math: progress 25 with max 100 gives 360 * 25 / 100 = 90
                // degrees, drawn clockwise from -90, the top. The multiplication happens before
                // the division so small fractions are not lost.
                canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            }
            case 1: { // 实心
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(roundWidth);
                // The sector's bounds run from 0 to the full width, so it covers the ring rather
                // than sitting inside it.
                oval = new RectF(center - center, center - center, center
                        + center, center + center); // 用于定义的圆弧的形状和大小的界限
                // Zero progress draws no sector.
                if (progress != 0) {
                    canvas.drawArc(oval, -90, 360 * progress / max, true,
                            paint);
                }
                break;
            }
            default:
                break;
        }
        // The same paint is reused for the text, so the stroke width and style left by the arc are
        // reset first.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        paint.setTypeface(font);
        // The cast truncates rather than rounds: progress 2 with max 3 gives 66.67, shown as 66%.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        if (textVisible) {
            // Shifting x left by half the measured width centres the text horizontally. Adding 2/5
            // of textSize to the baseline roughly centres it vertically.
            canvas.drawText(percent + "%", center - textWidth / 2, center + textSize * 2 / 5, paint);        //画出进度百分比
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted as a max.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 圆环的大小
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    public int getCricleColor() {
        return cricleColor;
    }

    /**
     * This setter and the other plain setters store the value without invalidating, so the change
     * appears on the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped rather than rejected, so setProgress(150) with max 100
        // stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

}
