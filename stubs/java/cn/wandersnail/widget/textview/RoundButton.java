/* Stand-in for the maker's cn.wandersnail.widget library: RoundButton. Written from its callers. */
package cn.wandersnail.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button with rounded corners.
 */
public class RoundButton extends AppCompatButton {
    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoundOutline.apply(this);
    }
}
