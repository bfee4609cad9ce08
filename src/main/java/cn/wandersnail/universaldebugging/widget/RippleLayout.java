/*
 * Shows a pulsing ripple effect as a layout of centered circle child views, configured through XML
 * attributes. For each circle, three infinitely repeating animators grow its scale from 1 to
 * rippleScale and fade its alpha from 1 to 0. Each circle's animators get a start delay of one
 * more rippleDelay than the previous circle's, so the circles pulse in a staggered chain. A single
 * AnimatorSet plays them all together. The circles and animators are built only by the
 * constructors that take attributes, and only outside edit mode. start shows the circles and runs
 * the set, and stop ends it, with the running flag keeping both calls idempotent.
 */
package cn.wandersnail.universaldebugging.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import cn.wandersnail.commons.util.ScreenUtils;
import cn.wandersnail.universaldebugging.ResourceIds;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout {
    private static final int defaultRippleCount = 6;
    private static final int defaultDuration = 3000;
    private static final float defaultScale = 6.0f;
    /**
     * Type 0 draws filled circles; any other value draws outlined rings.
     */
    private static final int defaultType = 0;

    private Paint paint;
    private AnimatorSet animatorSet;
    private int rippleAmount;
    private float radius;
    private int duration;
    private int color;
    private int rippleDelay;
    private float rippleScale;
    private float strokeWidth;
    private RelativeLayout.LayoutParams layoutParams;
    private int type;
    private ArrayList<Animator> animators;
    /**
     * Guards start and stop so that repeated calls do not restart or re-end the animator set.
     */
    private boolean running = false;
    private ArrayList<RippleCircle> rippleViews = new ArrayList<>();

    public RippleLayout(Context context) {
        super(context);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(final Context context, final AttributeSet attrs) {
        // The layout preview skips all setup, so no circles appear there.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.RippleLayout);

        this.color = typedArray.getColor(ResourceIds.Styleable.RippleLayout_rb_color, 0xFF0099CC);
        // The fallback stroke width and radius are 2dp and 64dp, converted to pixels.
        this.strokeWidth = typedArray.getDimension(ResourceIds.Styleable.RippleLayout_rb_strokeWidth, ScreenUtils.dp2px(2.0f));
        this.radius = typedArray.getDimension(ResourceIds.Styleable.RippleLayout_rb_radius, ScreenUtils.dp2px(64.0f));
        this.duration = typedArray.getInt(ResourceIds.Styleable.RippleLayout_rb_duration, defaultDuration);
        this.rippleAmount = typedArray.getInt(ResourceIds.Styleable.RippleLayout_rb_rippleAmount, defaultRippleCount);
        this.rippleScale = typedArray.getFloat(ResourceIds.Styleable.RippleLayout_rb_scale, defaultScale);
        this.type = typedArray.getInt(ResourceIds.Styleable.RippleLayout_rb_type, defaultType);

        typedArray.recycle();

        // The stagger between circles uses integer division: the defaults give 3000/6 = 500 ms. A
        // rippleAmount of 0 makes this throw ArithmeticException.
        this.rippleDelay = duration / rippleAmount;

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        if (type == defaultType) {
            // Filled circles need no stroke margin, so the stroke width is zeroed before it feeds
            // the child size and the drawn radius.
            this.strokeWidth = 0f;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(color);

        // Each child is a square of side twice (radius + stroke); for example, a 64px radius with
        // a 2px stroke gives 132px.
        layoutParams = new LayoutParams(
                (int) (2 * (radius + strokeWidth)),
                (int) (2 * (radius + strokeWidth)));

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<>();

        for (int i = 0; i < rippleAmount; i++) {
            RippleCircle rippleView = new RippleCircle(getContext());
            addView(rippleView, layoutParams);
            rippleViews.add(rippleView);
            final ObjectAnimator scaleXAnimator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, rippleScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Circle i waits i * rippleDelay before its first cycle; the repeats then keep that
            // offset.
            scaleXAnimator.setStartDelay(i * rippleDelay);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, rippleScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);
            final ObjectAnimator alphaAnimator =
                    ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }

        // playTogether starts every animator at once, so the offsets between circles come only
        // from their start delays.
        animatorSet.playTogether(animators);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (!isRunning()) {
            for (RippleCircle rippleView : rippleViews) {
                // The circles start invisible, so they must be shown before the animation begins.
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }

    public void stop() {
        if (isRunning()) {
            // Ending the set does not hide the circles again.
            animatorSet.end();
            running = false;
        }
    }

    private class RippleCircle extends View {

        public RippleCircle(Context context) {
            super(context);
            // Kept hidden until start so nothing is drawn before the ripples run.
            this.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Half the smaller side, computed with integer division. The stroke width is
            // subtracted so the outline fits inside the bounds: 132/2 = 66 minus 2 gives a drawn
            // radius of 64.
            float radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}
