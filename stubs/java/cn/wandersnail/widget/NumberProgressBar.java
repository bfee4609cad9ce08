/* Stand-in for the maker's cn.wandersnail.widget library: NumberProgressBar. Written from its callers. */
package cn.wandersnail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import cn.wandersnail.commons.util.ScreenUtils;

/**
 * A horizontal progress bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int primary = a.getColor(0, 0xFF2196F3);
        a.recycle();
        reachedPaint.setColor(primary);
        reachedPaint.setStrokeWidth(ScreenUtils.dp2pxF(2));
        unreachedPaint.setColor(0xFFCCCCCC);
        unreachedPaint.setStrokeWidth(ScreenUtils.dp2pxF(1));
        textPaint.setColor(primary);
        textPaint.setTextSize(ScreenUtils.dp2pxF(10));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            if (progress > max) {
                progress = max;
            }
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress, kept within 0 and max.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = String.format(Locale.ENGLISH, "%d%%", progress * 100 / max);
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float offset = ScreenUtils.dp2pxF(3);
        float reachedEnd = left + (right - left - textWidth - 2 * offset) * progress / max;
        if (reachedEnd > left) {
            canvas.drawLine(left, cy, reachedEnd, cy, reachedPaint);
        }
        float textStart = reachedEnd + offset;
        canvas.drawText(text, textStart, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + offset;
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, cy, right, cy, unreachedPaint);
        }
    }
}
