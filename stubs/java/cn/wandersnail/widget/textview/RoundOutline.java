/* Stand-in for the maker's cn.wandersnail.widget library: the rounded clip shared by its round views.
 * Written from its callers. */
package cn.wandersnail.widget.textview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import cn.wandersnail.commons.util.ScreenUtils;

/**
 * Clips a view to a rectangle with 4dp rounded corners.
 */
final class RoundOutline extends ViewOutlineProvider {
    private static final RoundOutline INSTANCE = new RoundOutline();

    static void apply(View view) {
        view.setOutlineProvider(INSTANCE);
        view.setClipToOutline(true);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2pxF(4));
    }
}
