/*
 * Draws the BMI scale from 15 to 40 as coloured bands (underweight, normal, overweight, obese)
 * with a marker and the value above the band, and the band limits below it. Values outside the
 * scale put the marker at its end; 0 draws no marker.
 */
package taldemex.slimlegs.fatburning.stronglegs.resultpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.math.BigDecimal;

public class BMIView extends View {
    private static final float MIN = 15f;
    private static final float MAX = 40f;
    /**
     * Band i spans LIMITS[i] to LIMITS[i+1], so LIMITS needs one entry more than COLORS.
     */
    private static final float[] LIMITS = {15f, 18.5f, 25f, 30f, 40f};
    private static final int[] COLORS = {0xFF4FC3F7, 0xFF66BB6A, 0xFFFFA726, 0xFFEF5350};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Stays 0 until setBMIValue is called, and 0 hides the marker.
     */
    private double bmiValue;
    private int backgroundColor = Color.WHITE;
    private int unitTextColor = 0xFF757575;

    public BMIView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setBMIValue(double value) {
        this.bmiValue = value;
        invalidate();
    }

    public void setViewBackGroundColor(String color) {
        this.backgroundColor = Color.parseColor(color);
        invalidate();
    }

    public void setUnitTextColor(String color) {
        this.unitTextColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 72dp, whatever the parent offers; width takes the spec size as given.
        setMeasuredDimension(width, (int) (72 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        float left = 8 * density;
        float right = getWidth() - 8 * density;
        // The band runs from 30dp to 42dp. The 30dp above it leave room for the marker label, and
        // the limit numbers sit 14dp below the band.
        float top = 30 * density;
        float bottom = top + 12 * density;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(xOf(LIMITS[i], left, right), top, xOf(LIMITS[i + 1], left, right), bottom, paint);
        }
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(unitTextColor);
        for (float limit : LIMITS) {
            // Whole limits print without decimals, as "25"; the others keep theirs, as "18.5".
            canvas.drawText(limit == (int) limit ? String.valueOf((int) limit) : String.valueOf(limit),
                    xOf(limit, left, right), bottom + 14 * density, paint);
        }
        if (bmiValue > 0) {
            // The value is clamped to 15..40 for the position only, so the label still shows the
            // real value.
            float x = xOf((float) Math.max(MIN, Math.min(MAX, bmiValue)), left, right);
            paint.setColor(0xFF212121);
            canvas.drawRect(x - 1.5f * density, top - 6 * density, x + 1.5f * density, bottom + 2 * density, paint);
            paint.setTextSize(13 * density);
            // Rounds half up to one decimal, so 22.46 shows as 22.5.
            String text = new BigDecimal(bmiValue).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
            // The centred label is kept at least 12dp inside each end of the scale, so it is not
            // cut off when the marker sits at an edge.
            canvas.drawText(text, Math.max(left + 12 * density, Math.min(right - 12 * density, x)), top - 10 * density, paint);
        }
    }

    private static float xOf(float value, float left, float right) {
        // Linear map of 15..40 onto left..right: with left 8 and right 508, a value of 25 lands at
        // 8 + 10/25*500 = 208.
        return left + (value - MIN) / (MAX - MIN) * (right - left);
    }
}
