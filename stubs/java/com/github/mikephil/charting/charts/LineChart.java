/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registries here do not serve:
 * a small line chart with the members the app calls. Written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each data set as a line scaled to the value ranges, with the y range on the left, the
 * description in the bottom right and the legend in the bottom left. Dragging (when enabled)
 * pans along x; a tap highlights the nearest point of sets that allow it.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private LineData data;
    private boolean dragEnabled = true;
    private float offsetX;
    private float lastTouchX;
    private float downX;
    private Entry highlighted;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1.5f));
        textPaint.setTextSize(dp(10f));
        textPaint.setColor(Color.DKGRAY);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Description getDescription() {
        return description;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
    }

    public LineData getData() {
        return data;
    }

    /**
     * The range is fitted exactly to the data, with a one-unit pad only when all x or all y values
     * are equal; MPAndroidChart's y axis by default adds ten percent space above and below the
     * data.
     */
    private float[] bounds() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return null;
        }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) {
            maxY += 1;
            minY -= 1;
        }
        return new float[]{minX, maxX, minY, maxY};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = dp(32f), top = dp(8f), right = getWidth() - dp(8f), bottom = getHeight() - dp(20f);
        canvas.drawLine(left, bottom, right, bottom, gridPaint);
        canvas.drawLine(left, top, left, bottom, gridPaint);
        String text = description.getText();
        if (text != null) {
            canvas.drawText(text, getWidth() - dp(8f) - textPaint.measureText(text), getHeight() - dp(4f), textPaint);
        }
        float[] b = data == null ? null : bounds();
        if (b == null) {
            String noData = "No chart data available.";
            canvas.drawText(noData, (getWidth() - textPaint.measureText(noData)) / 2f, getHeight() / 2f, textPaint);
            return;
        }
        // Only the y minimum and maximum are labelled, as integers, on one left axis;
        // MPAndroidChart by default draws labelled left and right y axes, an x axis at the top,
        // and grid lines.
        canvas.drawText(String.valueOf((int) b[3]), dp(2f), top + dp(8f), textPaint);
        canvas.drawText(String.valueOf((int) b[2]), dp(2f), bottom, textPaint);
        float sx = (right - left) / (b[1] - b[0]);
        float sy = (bottom - top) / (b[3] - b[2]);
        float legendX = dp(4f);
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        for (LineDataSet set : data.getDataSets()) {
            linePaint.setColor(set.getColor());
            textPaint.setColor(set.getColor());
            Path path = new Path();
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = left + (e.getX() - b[0]) * sx + offsetX;
                float y = bottom - (e.getY() - b[2]) * sy;
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(x, y, dp(2f), textPaint);
                if (set.isDrawValuesEnabled()) canvas.drawText(String.valueOf(e.getY()), x, y - dp(4f), textPaint);
                if (e == highlighted) canvas.drawLine(x, top, x, bottom, textPaint);
            }
            canvas.drawPath(path, linePaint);
        }
        canvas.restore();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() != null) {
                textPaint.setColor(set.getColor());
                canvas.drawRect(legendX, getHeight() - dp(10f), legendX + dp(6f), getHeight() - dp(4f), textPaint);
                textPaint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), legendX + dp(8f), getHeight() - dp(4f), textPaint);
                legendX += dp(16f) + textPaint.measureText(set.getLabel());
            }
        }
        textPaint.setColor(Color.DKGRAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    // Any drag moves the lines, without limit, even at normal scale;
                    // MPAndroidChart pans only when the chart is zoomed in, and this stub offers
                    // no zoom.
                    offsetX += event.getX() - lastTouchX;
                    lastTouchX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < dp(4f)) {
                    highlightNearest(event.getX());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void highlightNearest(float touchX) {
        float[] b = data == null ? null : bounds();
        if (b == null) return;
        float left = dp(32f), right = getWidth() - dp(8f);
        float x = b[0] + (touchX - offsetX - left) / ((right - left) / (b[1] - b[0]));
        Entry nearest = null;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isHighlightEnabled()) continue;
            for (Entry e : set.getEntries()) {
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
            }
        }
        // A tap on the point that is already highlighted keeps it highlighted here, while
        // MPAndroidChart clears the highlight on such a tap.
        highlighted = nearest;
        invalidate();
    }
}
