/* Stand-in for the maker's cn.wandersnail.widget library: RoundImageView. Written from its callers. */
package cn.wandersnail.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import cn.wandersnail.commons.util.ScreenUtils;

/**
 * An image view whose image is clipped to a rectangle with 8dp rounded corners.
 */
public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2pxF(8));
            }
        });
        setClipToOutline(true);
    }
}
