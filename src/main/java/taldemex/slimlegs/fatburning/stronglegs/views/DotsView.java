/*
 * Draws a burst of seven coloured dots around the view's centre, driven by one progress value from
 * 0 to 1. setCurrentProgress recomputes, in order, the dots' distance and radius, the colours of
 * four shared paints and their alpha, then requests a redraw; onDraw only reads the resulting
 * fields. All geometry comes from onSizeChanged, so progress set before the first layout draws
 * every dot at the origin with zero radius.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

public class DotsView extends View {
    private int colorA = 0xFFFFC107;
    private int colorB = 0xFFFF9800;
    private int colorC = 0xFFFF5722;
    private int colorD = 0xFFF44336;
    /**
     * Seven dots share these four paints: dot i uses paint (i + 1) % 4, so dots 0 to 6 use paints
     * 1, 2, 3, 0, 1, 2, 3.
     */
    private final Paint[] paints = new Paint[4];
    private ArgbEvaluator argbEvaluator;
    private float progress = 0;

    private float dotRadius = 0;
    private float dotDistance = 0;

    private int centerX;
    private int centerY;

    private float innerRadius;
    private float maxDistance;
    private float dotSize;

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        argbEvaluator = new ArgbEvaluator();
        initPaints();
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        argbEvaluator = new ArgbEvaluator();
        initPaints();
    }

    /**
     * Collapses the four-colour cycle into one colour. The paints only pick it up on the next
     * setCurrentProgress, since updateColors is the only place their colours are set.
     */
    public void setColor(int color) {
        this.colorA = color;
        this.colorB = color;
        this.colorC = color;
        this.colorD = color;
    }

    private void initPaints() {
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setStyle(Paint.Style.FILL);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Sizing depends on width only and uses integer division. For w = 200 this gives dotSize
        // 10, innerRadius 100 - 5 = 95 and maxDistance 76. Height only sets centerY.
        dotSize = w / 20;
        innerRadius = w / 2 - dotSize / 2;
        maxDistance = innerRadius * .8f;
    }

    public float getCurrentProgress() {
        return progress;
    }

    public void setCurrentProgress(float progress) {
        this.progress = progress;
        updateDistances();
        // Colours must be set before alphas because Paint.setColor also replaces the paint's
        // alpha, which would undo updateAlphas.
        updateColors();
        updateAlphas();
        // postInvalidate lets callers that are off the UI thread drive the progress.
        postInvalidate();
    }

    private void updateAlphas() {
        // The clamp gives every progress below 0.6 the same alpha as 0.6. Only progress from 0.6
        // to 1.0 changes the alpha, along a target range that runs from 255 down to 0.
        float alphaProgress = (float) DimenUtils.clamp(progress, 0.6, 1.0);
        int alpha = (int) DimenUtils.mapRange(alphaProgress, 0.6, 1.0, 255f, 0f);
        paints[0].setAlpha(alpha);
        paints[1].setAlpha(alpha);
        paints[2].setAlpha(alpha);
        paints[3].setAlpha(alpha);
    }

    private void updateColors() {
        float colorProgress;
        // Each half moves every paint one step along the cycle A, B, C, D, A. Below 0.5, paint 0
        // blends A toward B; from 0.5 it blends B toward C. A full run therefore carries each
        // paint two colours along.
        if (progress < 0.5f) {
            colorProgress = (float) DimenUtils.mapRange(progress, 0, 0.5, 0, 1);
            paints[0].setColor((Integer) argbEvaluator.evaluate(colorProgress, colorA, colorB));
            paints[1].setColor((Integer) argbEvaluator.evaluate(colorProgress, colorB, colorC));
            paints[2].setColor((Integer) argbEvaluator.evaluate(colorProgress, colorC, colorD));
            paints[3].setColor((Integer) argbEvaluator.evaluate(colorProgress, colorD, colorA));
        } else {
            colorProgress = (float) DimenUtils.mapRange(progress, .5, 1, 0, 1);
            paints[0].setColor((Integer) argbEvaluator.evaluate(colorProgress, colorB, colorC));
            paints[1].setColor((Integer) argbEvaluator.evaluate(colorProgress, colorC, colorD));
            paints[2].setColor((Integer) argbEvaluator.evaluate(colorProgress, colorD, colorA));
            paints[3].setColor((Integer) argbEvaluator.evaluate(colorProgress, colorA, colorB));
        }
    }

    private void updateDistances() {
        // Dots travel outward only during the first 30% of progress, then hold at maxDistance.
        if (progress < 0.3f) {
            dotDistance = (float) DimenUtils.mapRange(progress, 0f, 0.3f, 0f, maxDistance);
        } else {
            dotDistance = maxDistance;
        }

        // Size holds at dotSize until 0.2, then shrinks through the later two ranges. With dotSize
        // 10 and progress 0.1, the final radius is 20 after the doubling below.
        if (progress < 0.2) {
            dotRadius = dotSize;
        } else if (progress < 0.5) {
            dotRadius = (float) DimenUtils.mapRange(progress, 0.2f, 0.5f, dotSize, dotSize * 0.3);
        } else {
            dotRadius = (float) DimenUtils.mapRange(progress, 0.5, 1, 0.3f * dotSize, 0);
        }
        dotRadius = dotRadius * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDots(canvas);
    }

    private void drawDots(Canvas canvas) {
        for (int i = 0; i < 7; i++) {
            // dots are spaced 51 degrees apart, starting at -10 degrees
            double cX = centerX + dotDistance * Math.cos((i * 51 - 10) * Math.PI / 180);
            double cY = centerY + dotDistance * Math.sin((i * 51 - 10) * Math.PI / 180);
            canvas.drawCircle((int) cX, (int) cY, dotRadius,
                    paints[(i + 1) % paints.length]);
        }
    }

    public static final Property<DotsView, Float> PROGRESS =
            new CurrentProgressProperty(Float.class, "dotsProgress");

}
