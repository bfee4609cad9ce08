/*
 * Draws its image rotated about the view centre by the last angle passed to setDirection, which
 * stores the angle and requests a redraw.
 */
package cn.wandersnail.universaldebugging.ui.tools.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CompassView extends AppCompatImageView {
    private float rotationDegrees = 0f;
    private Drawable drawable = null;

    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDirection(float degrees) {
        rotationDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable is taken and sized to the view only once, on the first draw, and reused on
        // later draws.
        if (drawable == null) {
            drawable = getDrawable();
            drawable.setBounds(0, 0, getWidth(), getHeight());
        }
        canvas.save();
        // The pivot is the view centre: for a 200 by 100 view and 90 degrees, the image turns
        // about (100, 50).
        canvas.rotate(rotationDegrees, getWidth() / 2f, getHeight() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
