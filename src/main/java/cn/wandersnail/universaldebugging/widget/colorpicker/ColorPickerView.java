/*
 * Draws and edits one HSV colour kept in the hsv array: setColor fills it, touches change it, and
 * onDraw reads it to paint the saturation/value square, the hue bar and their markers. onMeasure
 * sizes the view so the square is as tall as it is wide. onSizeChanged lays out both rectangles
 * and builds the hue gradient. onTouchEvent locks a drag to whichever area it began in and reports
 * the colour to the listener on each handled event.
 */
package cn.wandersnail.universaldebugging.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/value square on the left and a hue bar on the right. Touching
 * either moves its marker and reports the new colour.
 */
public class ColorPickerView extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final float density;
    private final float hueBarWidth;
    private final float spacing;
    private final Paint svPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    /**
     * Hue is in degrees from 0 to 360, with 360 wrapped to 0 on touch; saturation and value run
     * from 0 to 1. getColor turns these back into an opaque ARGB colour.
     */
    private final float[] hsv = {0f, 0f, 0f};
    private OnColorChangedListener listener;
    // 1 while dragging in the square, 2 in the hue bar, 0 otherwise
    private int touchArea = 0;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Bar width and gap are in pixels, e.g. 72 and 36 at density 3.
        hueBarWidth = 24 * density;
        spacing = 12 * density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The alpha channel is dropped; the picker works on opaque colours.
     */
    public void setColor(int color) {
        // Only fills hsv and redraws; the listener is not called, so callers that need the change
        // reported must report it themselves.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square area plus the hue bar; the height follows the width unless it is fixed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the view takes 260 dp.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (260 * density);
        }
        // Leaves room for the bar and gap so the square is as tall as it is wide, e.g. 300 px wide
        // at density 1 gives 300 − 24 − 12 = 264.
        int height = (int) (width - hueBarWidth - spacing);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // Never negative, even when the width is narrower than bar plus gap.
        setMeasuredDimension(width, Math.max(height, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        // The square sits on the left inside the padding and ends one gap before the bar.
        svRect.set(left, top, right - hueBarWidth - spacing, bottom);
        hueRect.set(right - hueBarWidth, top, right, bottom);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Steps of 60° give red, yellow, green, cyan, blue and magenta. i = 6 wraps to 0 and
            // is set to red anyway, so the bar starts and ends in red.
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        hues[6] = Color.RED;
        // Vertical gradient over the bar, rebuilt only on size changes because the hue bar does
        // not depend on the current colour.
        huePaint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing to draw before layout or when the square has no area.
        if (svRect.width() <= 0 || svRect.height() <= 0) {
            return;
        }
        // White to the pure hue across, then black over it downwards.
        int hueColor = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader saturation = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, hueColor, Shader.TileMode.CLAMP);
        Shader value = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Multiplying the two gives white at top left, the pure hue at top right and black along
        // the bottom.
        svPaint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, svPaint);
        canvas.drawRect(hueRect, huePaint);
        // Saturation runs left to right and value runs top to bottom inverted, so saturation 1 and
        // value 1 put the marker at the top-right corner.
        float x = svRect.left + hsv[1] * svRect.width();
        float y = svRect.top + (1 - hsv[2]) * svRect.height();
        // Black ring on bright colours and white on dark ones, so the marker stays visible.
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, 6 * density, markerPaint);
        // e.g. hue 180 places the marker halfway down the bar.
        float hueY = hueRect.top + hsv[0] / 360f * hueRect.height();
        markerPaint.setColor(Color.BLACK);
        canvas.drawRect(hueRect.left - density, hueY - 2 * density, hueRect.right + density, hueY + 2 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The area is chosen on down only. Later moves keep updating it even when the
                // finger leaves, with values clamped to the edges.
                if (svRect.contains(x, y)) {
                    touchArea = 1;
                } else if (hueRect.contains(x, y)) {
                    touchArea = 2;
                } else {
                    touchArea = 0;
                    // Returning false here means the view gets no further events of this gesture.
                    return false;
                }
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchArea == 0) {
                    return false;
                }
                break;
            default:
                // Other actions, such as a second pointer going down, are consumed during a drag
                // without changing the colour.
                return touchArea != 0;
        }
        if (touchArea == 1) {
            // e.g. touching a quarter of the way down the square gives value 1 − 0.25 = 0.75.
            hsv[1] = clamp((x - svRect.left) / svRect.width());
            hsv[2] = 1 - clamp((y - svRect.top) / svRect.height());
        } else if (touchArea == 2) {
            hsv[0] = clamp((y - hueRect.top) / hueRect.height()) * 360f;
            // The bottom edge maps to 360, which is the same red as 0.
            if (hsv[0] >= 360f) {
                hsv[0] = 0f;
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Cleared after the final position has been applied, so up and cancel still update the
            // colour.
            touchArea = 0;
        }
        invalidate();
        if (listener != null) {
            // Called on down, on each move and on up or cancel, with an opaque colour.
            listener.onColorChanged(getColor());
        }
        return true;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
