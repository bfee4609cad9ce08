/* Stand-in for the maker's cn.wandersnail.widget library: RoundTextView. Written from its callers. */
package cn.wandersnail.widget.textview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with rounded corners. Once a fill colour is set, the background is that colour,
 * and the pressed fill colour while it is pressed.
 */
public class RoundTextView extends AppCompatTextView {
    private Integer normalFillColor;
    private Integer pressedFillColor;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoundOutline.apply(this);
    }

    public int getNormalFillColor() {
        return normalFillColor == null ? 0 : normalFillColor;
    }

    public void setNormalFillColor(int color) {
        normalFillColor = color;
        updateBackground();
    }

    public int getPressedFillColor() {
        return pressedFillColor == null ? getNormalFillColor() : pressedFillColor;
    }

    public void setPressedFillColor(int color) {
        pressedFillColor = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getPressedFillColor()));
        bg.addState(new int[0], new ColorDrawable(getNormalFillColor()));
        setBackground(bg);
    }
}
