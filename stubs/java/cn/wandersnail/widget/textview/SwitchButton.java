/* Stand-in for the maker's cn.wandersnail.widget library: SwitchButton. Written from its callers. */
package cn.wandersnail.widget.textview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import cn.wandersnail.commons.util.ScreenUtils;

/**
 * A switch drawn as a rounded track with a round thumb that slides to the end when checked. The
 * track and thumb colours are state lists, looked up with the view's state (checked, enabled).
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ColorStateList backColor;
    private ColorStateList thumbColor;
    private float position;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backColor = new ColorStateList(new int[][]{
                {-android.R.attr.state_enabled},
                {android.R.attr.state_checked},
                {}
        }, new int[]{0xFFE0E0E0, 0xFF2196F3, 0xFFCCCCCC});
        thumbColor = getDefaultThumbColor();
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
        position = isChecked() ? 1 : 0;
    }

    /**
     * White, light grey when disabled.
     */
    public static ColorStateList getDefaultThumbColor() {
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{0xFFF5F5F5, 0xFFFFFFFF});
    }

    public ColorStateList getBackColor() {
        return backColor;
    }

    public void setBackColor(ColorStateList backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public ColorStateList getThumbColor() {
        return thumbColor;
    }

    public void setThumbColor(ColorStateList thumbColor) {
        this.thumbColor = thumbColor;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && animator != null) {
            animateThumb(checked ? 1 : 0);
        } else {
            position = checked ? 1 : 0;
            invalidate();
        }
    }

    /**
     * Sets the state without the sliding animation.
     */
    public void setCheckedImmediately(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        super.setChecked(checked);
        position = checked ? 1 : 0;
        invalidate();
    }

    private void animateThumb(float target) {
        animator.cancel();
        animator.setFloatValues(position, target);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        position = isChecked() ? 1 : 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(ScreenUtils.dp2px(48) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(ScreenUtils.dp2px(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] state = getDrawableState();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        rect.set(left, top, right, bottom);
        paint.setColor(backColor.getColorForState(state, backColor.getDefaultColor()));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        float margin = h * 0.1f;
        float r = h / 2 - margin;
        float cx = left + margin + r + (right - left - 2 * (margin + r)) * position;
        paint.setColor(thumbColor.getColorForState(state, thumbColor.getDefaultColor()));
        canvas.drawCircle(cx, top + h / 2, r, paint);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
