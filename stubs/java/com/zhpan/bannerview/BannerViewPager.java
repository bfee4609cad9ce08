/* Stand-in for BannerViewPager (com.zhpan.bannerview), which the registries here do not serve: a
 * small working auto-scrolling banner on ViewPager2 with the members the app calls. Written from
 * its callers. */
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Pages of the adapter in a ViewPager2 that turns to the next page every interval, back to the
 * first after the last. In the multi-page styles the neighbours show at the sides, scaled down
 * in MULTI_PAGE_SCALE.
 */
public class BannerViewPager<T> extends RelativeLayout {
    public static final int PAGE_STYLE_NORMAL = 0;
    public static final int PAGE_STYLE_MULTI_PAGE = 1 << 1;
    public static final int PAGE_STYLE_MULTI_PAGE_OVERLAP = 1 << 2;
    public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 1 << 3;
    private static final float SCALE = 0.85f;

    private final ViewPager2 mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mAdapter;
    private final int mInterval = 3000;
    private int mScrollDuration = 500;
    private int mPageMargin;
    private int mLeftRevealWidth;
    private int mRightRevealWidth;
    private int mPageStyle = PAGE_STYLE_NORMAL;
    private boolean mLooping;
    private ValueAnimator mScrollAnimator;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                scrollTo((mViewPager.getCurrentItem() + 1) % count);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the pager is added, with no page indicator, unlike the library, which shows one by
     * default.
     */
    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
        return this;
    }

    /** How much of the previous and the next page shows at the sides in the multi-page styles. */
    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        mLeftRevealWidth = leftRevealWidth;
        mRightRevealWidth = rightRevealWidth;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        mPageStyle = pageStyle;
        return this;
    }

    public void create(List<? extends T> data) {
        if (mAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mAdapter.setData(data);
        applyPageStyle();
        mViewPager.setAdapter(mAdapter);
        startLoop();
    }

    private void applyPageStyle() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(mPageMargin));
        View child = mViewPager.getChildAt(0);
        if (mPageStyle != PAGE_STYLE_NORMAL && child instanceof RecyclerView) {
            int left = mPageMargin + mLeftRevealWidth;
            int right = mPageMargin + mRightRevealWidth;
            RecyclerView recyclerView = (RecyclerView) child;
            recyclerView.setPadding(left, 0, right, 0);
            recyclerView.setClipToPadding(false);
            mViewPager.setOffscreenPageLimit(1);
            if (mPageStyle == PAGE_STYLE_MULTI_PAGE_SCALE || mPageStyle == PAGE_STYLE_MULTI_PAGE_OVERLAP) {
                transformer.addTransformer((page, position) -> {
                    float scale = SCALE + (1 - SCALE) * (1 - Math.min(1f, Math.abs(position)));
                    page.setScaleY(scale);
                    if (mPageStyle == PAGE_STYLE_MULTI_PAGE_OVERLAP) {
                        page.setScaleX(scale);
                    }
                });
            }
        }
        mViewPager.setPageTransformer(transformer);
    }

    /** Turns to the page with a drag that lasts the scroll duration. */
    private void scrollTo(int item) {
        // A turn back to an earlier page, such as from the last page to page 0, jumps without
        // animation here, while the library, which loops by default, keeps scrolling forward.
        if (mScrollAnimator != null || mViewPager.getWidth() == 0 || item < mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(item, item > mViewPager.getCurrentItem());
            return;
        }
        final int distance = mViewPager.getWidth() * (item - mViewPager.getCurrentItem());
        final int[] dragged = {0};
        mScrollAnimator = ValueAnimator.ofInt(0, distance);
        mScrollAnimator.setDuration(mScrollDuration);
        mScrollAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (mViewPager.isFakeDragging()) {
                mViewPager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
                mScrollAnimator = null;
            }
        });
        if (mViewPager.beginFakeDrag()) {
            mScrollAnimator.start();
        } else {
            mScrollAnimator = null;
            mViewPager.setCurrentItem(item, true);
        }
    }

    /**
     * Touches do not pause the loop in this stub, unlike the library, which stops it while the
     * banner is pressed.
     */
    public void startLoop() {
        if (!mLooping) {
            mLooping = true;
            mHandler.postDelayed(mLoopRunnable, mInterval);
        }
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
