/*
 * Draws grid lines over the children of a RecyclerView: a horizontal line under each child unless
 * that line would fall at or below the parent's bottom edge, and a vertical line on the right of
 * each child except children in the last column of a row. The stroke width and style are fixed in
 * the constructor. The color is resolved from a theme attribute there, and again in handle
 * whenever the skin changes. handle then invalidates the view so onDrawOver repaints with the new
 * color.
 */
package cn.wandersnail.universaldebugging.decorator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.skin.IQMUISkinHandlerDecoration;
import com.qmuiteam.qmui.util.QMUIResHelper;

import annotations.NonNull2;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration implements IQMUISkinHandlerDecoration {
    /**
     * Must be positive, because onDrawOver takes the position modulo this value and a zero would
     * throw ArithmeticException.
     */
    private final int spanCount;
    private final int dividerColorAttr;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(Context context, int spanCount) {
        // Defaults to the separator color attribute and a stroke width of 1.0.
        this(context, spanCount, R.attr.qmui_skin_support_color_separator, 1.0F);
    }

    @Override
    public void handle(@NonNull2 RecyclerView view, @NonNull2 QMUISkinManager skinManager, int skinIndex, @NonNull2 Resources.Theme newTheme) {
        // Re-resolves the same attribute against the new theme, so the divider follows the active
        // skin.
        paint.setColor(QMUIResHelper.getAttrColor(newTheme, dividerColorAttr));
        // Without this the old color stays on screen until something else triggers a redraw.
        view.invalidate();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            final View child = parent.getChildAt(i);
            // Adds one so that the last column gives a remainder of zero: with spanCount 3,
            // positions 0, 1 and 2 become 1, 2 and 3, giving columns 1, 2 and 0, so only the third
            // item gets no right-hand line.
            int position = parent.getChildLayoutPosition(child) + 1;
            // 0 for the last column of a row
            final int column = position % spanCount;
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margin and rounded translation are included so the lines follow items that are
            // offset or being animated.
            int bottom = child.getBottom() + layoutParams.bottomMargin + Math.round(child.getTranslationY());
            int right = child.getRight() + layoutParams.rightMargin + Math.round(child.getTranslationX());
            // Skips the bottom line for children whose bottom edge reaches the parent's height.
            if (bottom < parent.getHeight()) {
                c.drawLine(child.getLeft(), bottom, right, bottom, paint);
            }
            if (column != 0) {
                c.drawLine(right, child.getTop(), right, bottom, paint);
            }
        }
    }

    /**
     * The paint's style is STROKE, so drawLine uses dividerWidth as the line thickness.
     */
    public GridDividerItemDecoration(Context context, int spanCount, int dividerColorAttr, float dividerWidth) {
        this.spanCount = spanCount;
        this.dividerColorAttr = dividerColorAttr;
        paint.setStrokeWidth(dividerWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(QMUIResHelper.getAttrColor(context, dividerColorAttr));
    }
}
