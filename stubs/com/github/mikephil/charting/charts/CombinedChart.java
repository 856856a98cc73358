// Stand-in for the chart library fork's CombinedChart (MPAndroidChart 2.x with scroll paging and
// month markers). A plain view: it keeps the data and settings it is given and draws bars and a
// line over x indices in a window of setVisibleXRange slots, with y labels, day labels, month
// markers, limit lines and a marker for a tapped point. A horizontal drag moves the window; a drag
// well past either end tells the chart-scroll listener (a() right end, d() left end). setData,
// setVisibleXRange and axis changes may come from worker threads: they only store and repaint.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import d.b.a.a.c.e_2;
import d.b.a.a.c.f_2;
import d.b.a.a.c.g_2;
import d.b.a.a.c.h;
import d.b.a.a.c.i;
import d.b.a.a.d.b_2;
import d.b.a.a.d.c_2;
import d.b.a.a.d.m;
import d.b.a.a.d.o;
import d.b.a.a.d.q;

/**
 * Position is one float, lowestX, which every geometry helper reads: range() caps the window at
 * the x-label count, clampLowest keeps the window inside the data, and xToPixel and pixelToX map
 * slot centres across the content area, so setData, setVisibleXRange and a(float) all clamp it
 * again. Touch handling keeps its per-gesture fields from ACTION_DOWN to ACTION_UP and adds to
 * overscroll only while dragging. Unlike the library's CombinedChart, which builds on its bar-line
 * chart base, this view has no pinch or double-tap zoom and draws no legend, description or right
 * axis.
 */
public class CombinedChart extends View {

    public enum DrawOrder {BAR, BUBBLE, CANDLE, LINE, SCATTER}

    private final Legend legend = new Legend();
    private final h xAxis = new h();
    private final i axisLeft = new i();
    private final i axisRight = new i();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(this);
    private final float density;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private volatile m data;
    private volatile float visibleRange;
    private volatile float lowestX;
    private String noDataText = "No chart data available.";
    private String description = "";
    private boolean drawGridBackground;
    private int gridBackgroundColor = 0xFFF0F0F0;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightIndicatorEnabled = true;
    private boolean clearHighlightWhenDrag = true;
    private boolean drawScrollXHighlightLine = true;
    private float textSize;
    private Typeface typeface;
    private DrawOrder[] drawOrder = DrawOrder.values();
    private f_2 markerView;
    private d.b.a.a.g.h touchStatusListener;
    private d.b.a.a.g.c_2 chartScrollListener;
    private int scrollToValue;
    private o highlighted;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean released;
    private float overscroll;

    public CombinedChart(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textSize = 12 * density;
    }

    /**
     * The legend is returned and can be switched on or off, but onDraw never draws it, unlike the
     * library, which draws an enabled legend beside the chart.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawGridBackground(boolean draw) {
        this.drawGridBackground = draw;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    /**
     * The flag is stored but never read, so a double tap never zooms; in the library this setting
     * turns double-tap zoom on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    /**
     * Stored only: this view has no pinch or scale gesture at all, while the library's setting
     * enables or disables its scaling on both axes.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /**
     * Stored only: a tap shows the marker view but no highlight lines are drawn, unlike the
     * library, which draws indicator lines at the highlighted value when this is on.
     */
    public void setHighlightIndicatorEnabled(boolean enabled) {
        this.highlightIndicatorEnabled = enabled;
    }

    /**
     * The text is kept but never painted, whereas the library draws the description text in a
     * corner of the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawOrder(DrawOrder[] order) {
        this.drawOrder = order;
    }

    public void setMarkerView(f_2 markerView) {
        this.markerView = markerView;
    }

    public h getXAxis() {
        return xAxis;
    }

    public i getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis keeps its settings but is never drawn, and no y value is mapped by it, while
     * the library renders an enabled right axis with its own range.
     */
    public i getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setClearHighlightWhenDrag(boolean clear) {
        this.clearHighlightWhenDrag = clear;
    }

    public void setDrawScrollXHighlightLine(boolean draw) {
        this.drawScrollXHighlightLine = draw;
    }

    /** Text size in pixels (labels and the no-data text). */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setOnTouchStatusChangeListener(d.b.a.a.g.h listener) {
        this.touchStatusListener = listener;
    }

    public void setOnChartScrollListener(d.b.a.a.g.c_2 listener) {
        this.chartScrollListener = listener;
    }

    public d.b.a.a.g.c_2 getOnChartScrollListener() {
        return chartScrollListener;
    }

    public void setScrollToValue(int value) {
        this.scrollToValue = value;
    }

    public int getScrollToValue() {
        return scrollToValue;
    }

    public void setData(m data) {
        this.data = data;
        this.highlighted = null;
        this.lowestX = clampLowest(lowestX);
        postInvalidate();
    }

    /** The window shows this many x slots at once. */
    public void setVisibleXRange(float range) {
        this.visibleRange = range;
        this.lowestX = clampLowest(lowestX);
        postInvalidate();
    }

    public int getLowestVisibleXIndex() {
        return (int) Math.ceil(lowestX);
    }

    /** notifyDataSetChanged: repaints with the current settings. */
    public void f() {
        postInvalidate();
    }

    /**
     * The axis argument is ignored: every caller gets the same transformer, which maps y by the
     * left axis's min and max only, while the library keeps a separate transformer for each axis
     * side.
     */
    public Transformer a(i.a_2 axis) {
        return transformer;
    }

    /** moveViewToX: the window starts at x index x. */
    public void a(float x) {
        lowestX = clampLowest(x);
        postInvalidate();
    }

    // --- geometry ---

    private int xCount() {
        m d = data;
        return d == null ? 0 : d.xVals.size();
    }

    private float range() {
        int count = xCount();
        float r = visibleRange > 0 ? visibleRange : count;
        return Math.max(1f, Math.min(r, Math.max(count, 1)));
    }

    private float clampLowest(float x) {
        float max = Math.max(0f, xCount() - range());
        if (x > max) {
            x = max;
        }
        return x < 0 ? 0 : x;
    }

    private float contentLeft() {
        return axisLeft.enabled ? 48 * density : 8 * density;
    }

    private float contentRight() {
        return getWidth() - 8 * density;
    }

    private float contentTop() {
        return 12 * density;
    }

    private float contentBottom() {
        return getHeight() - 2.6f * Math.max(xAxis.textSize, textSize) - 4 * density;
    }

    private float pxPerX() {
        return Math.max(1f, contentRight() - contentLeft()) / range();
    }

    /** Pixel x of the centre of slot x. */
    public float xToPixel(float x) {
        return contentLeft() + (x - lowestX + 0.5f) * pxPerX();
    }

    public float pixelToX(float px) {
        return (px - contentLeft()) / pxPerX() - 0.5f + lowestX;
    }

    /** Pixel y of value v on the left axis. */
    public float yToPixel(float v) {
        float min = axisLeft.min;
        float max = axisLeft.max;
        float span = max - min == 0 ? 1f : max - min;
        return contentBottom() - (v - min) / span * (contentBottom() - contentTop());
    }

    // --- drawing ---

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (220 * density) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        m d = data;
        paint.setTypeface(typeface);
        if (d == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF888888);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float left = contentLeft();
        float right = contentRight();
        float top = contentTop();
        float bottom = contentBottom();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, left, right, bottom);
        if (axisLeft.limitLinesBehindData) {
            drawLimitLines(canvas, left, right);
        }
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        drawXAxis(canvas, d, bottom);
        // Only BAR and LINE in the draw order are drawn; BUBBLE, CANDLE and SCATTER are skipped
        // here, while the library also renders those data kinds in the given order.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && d.barData != null) {
                for (b_2 set : d.barData.sets) {
                    drawBars(canvas, set, bottom);
                }
            } else if (order == DrawOrder.LINE && d.lineData != null) {
                for (q set : d.lineData.sets) {
                    drawLine(canvas, set);
                }
            }
        }
        canvas.restore();
        if (!axisLeft.limitLinesBehindData) {
            drawLimitLines(canvas, left, right);
        }
        drawMarker(canvas);
    }

    private void drawYAxis(Canvas canvas, float left, float right, float bottom) {
        if (!axisLeft.enabled) {
            return;
        }
        int count = Math.max(2, axisLeft.labelCount);
        float min = axisLeft.min;
        float max = axisLeft.max;
        paint.setTextSize(axisLeft.textSize * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int n = 0; n < count; n++) {
            float v = min + (max - min) * n / (count - 1);
            float y = yToPixel(v);
            if (axisLeft.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axisLeft.gridColor);
                paint.setStrokeWidth(axisLeft.gridLineWidth * density);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.drawLabels) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.textColor);
                canvas.drawText(axisLeft.label(v), left - 4 * density, y + paint.getTextSize() / 3, paint);
            }
        }
        if (axisLeft.drawAxisLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.axisLineColor);
            paint.setStrokeWidth(axisLeft.axisLineWidth * density);
            canvas.drawLine(left, contentTop(), left, bottom, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, float left, float right) {
        for (e_2 line : axisLeft.limitLines) {
            float y = yToPixel(line.limit);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.color);
            paint.setStrokeWidth(line.lineWidth * density);
            paint.setPathEffect(line.dashed ? new DashPathEffect(new float[]{10f, 10f}, 0) : null);
            canvas.drawLine(left, y, right, y, paint);
            paint.setPathEffect(null);
        }
    }

    private void drawXAxis(Canvas canvas, m d, float bottom) {
        float size = xAxis.textSize > 0 ? xAxis.textSize : textSize;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        int first = Math.max(0, (int) Math.floor(lowestX));
        int last = Math.min(d.xVals.size() - 1, (int) Math.ceil(lowestX + range()));
        float step = pxPerX();
        int skip = Math.max(1, (int) Math.ceil(paint.measureText("00") * 1.5f / step));
        for (int x = first; x <= last; x++) {
            if (x % skip != 0 && x != xAxis.todayIndex) {
                continue;
            }
            String label = d.xVals.get(x);
            if (label == null || label.isEmpty()) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(x == xAxis.todayIndex ? xAxis.todayColor : xAxis.textColor);
            canvas.drawText(label, xToPixel(x), bottom + size * 1.2f, paint);
        }
        for (g_2 marker : new ArrayList<>(xAxis.markers)) {
            float px = xToPixel(marker.xIndex) - step / 2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(marker.lineColor);
            paint.setStrokeWidth(density);
            canvas.drawLine(px, contentTop(), px, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(marker.textColor);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(marker.label, px + 2 * density, bottom + size * 2.4f, paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        if (xAxis.drawAxisLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.axisLineColor);
            paint.setStrokeWidth(xAxis.axisLineWidth * density);
            canvas.drawLine(contentLeft(), bottom, contentRight(), bottom, paint);
        }
    }

    private void drawBars(Canvas canvas, b_2 set, float bottom) {
        float slot = pxPerX();
        float half = slot * (1f - set.barSpacePercent / 100f) / 2f;
        List<c_2> entries = set.entries;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int n = 0; n < entries.size(); n++) {
            c_2 e = entries.get(n);
            float cx = xToPixel(e.getXIndex());
            if (cx + half < contentLeft() || cx - half > contentRight()) {
                continue;
            }
            float y = yToPixel(e.b());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.colorAt(n));
            canvas.drawRect(cx - half, y, cx + half, bottom, paint);
            if (set.drawValues) {
                paint.setTextSize(set.valueTextSize > 0 ? set.valueTextSize * density : textSize);
                String text = set.formatter != null ? set.formatter.a(e.b()) : String.valueOf(e.b());
                canvas.drawText(text, cx, y - 3 * density, paint);
            }
        }
    }

    private void drawLine(Canvas canvas, q set) {
        List<o> entries = set.entries;
        if (entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int n = 0; n < entries.size(); n++) {
            o e = entries.get(n);
            float px = xToPixel(e.getXIndex());
            float py = yToPixel(e.b());
            if (n == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.color);
        paint.setStrokeWidth(set.lineWidth * density);
        canvas.drawPath(path, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (o e : entries) {
            float px = xToPixel(e.getXIndex());
            float py = yToPixel(e.b());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.circleColor);
            canvas.drawCircle(px, py, set.circleSize * density, paint);
            if (set.drawCircleHole) {
                paint.setColor(set.circleHoleColor);
                canvas.drawCircle(px, py, set.circleSize * density / 2, paint);
            }
            if (set.drawValues) {
                paint.setColor(set.color);
                paint.setTextSize(set.valueTextSize > 0 ? set.valueTextSize * density : textSize);
                String text = set.formatter != null ? set.formatter.a(e.b()) : String.valueOf(e.b());
                canvas.drawText(text, px, py - 6 * density, paint);
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        o e = highlighted;
        f_2 marker = markerView;
        if (e == null || marker == null) {
            return;
        }
        marker.a(e, 0);
        marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        canvas.save();
        canvas.translate(xToPixel(e.getXIndex()) + marker.getXOffset(), yToPixel(e.b()) + marker.getYOffset());
        marker.draw(canvas);
        canvas.restore();
    }

    // --- touch ---

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                released = false;
                overscroll = 0;
                if (touchStatusListener != null) {
                    touchStatusListener.a();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (released) {
                    return false;
                }
                if (!dragging) {
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (dy > touchSlop && dy > dx) {
                        released = true;
                        endTouch();
                        return false;
                    }
                    if (dx > touchSlop) {
                        dragging = true;
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        if (clearHighlightWhenDrag) {
                            highlighted = null;
                        }
                    }
                }
                if (dragging) {
                    dragBy(event.getX() - lastX);
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && !released) {
                    highlightAt(event.getX());
                }
                endTouch();
                if (dragging && chartScrollListener != null) {
                    float limit = (contentRight() - contentLeft()) / 5f;
                    if (overscroll > limit) {
                        chartScrollListener.d();
                    } else if (overscroll < -limit) {
                        chartScrollListener.a();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        if (touchStatusListener != null) {
            touchStatusListener.b();
        }
    }

    /** A drag of dx pixels to the right shows earlier slots; the part past an end is overscroll. */
    private void dragBy(float dx) {
        float wanted = lowestX - dx / pxPerX();
        float clamped = clampLowest(wanted);
        if (wanted != clamped) {
            overscroll += (clamped - wanted) * pxPerX();
        }
        lowestX = clamped;
        invalidate();
    }

    private void highlightAt(float px) {
        m d = data;
        if (d == null || markerView == null) {
            return;
        }
        List<o> all = new ArrayList<>();
        if (d.lineData != null) {
            for (q set : d.lineData.sets) {
                all.addAll(set.entries);
            }
        }
        if (d.barData != null) {
            for (b_2 set : d.barData.sets) {
                all.addAll(set.entries);
            }
        }
        o best = null;
        float bestDist = pxPerX() * 2;
        for (o e : all) {
            float dist = Math.abs(xToPixel(e.getXIndex()) - px);
            if (dist <= bestDist) {
                bestDist = dist;
                best = e;
            }
        }
        highlighted = best;
        invalidate();
    }
}
