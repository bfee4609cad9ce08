/*
 * Draws a sound-level gauge: a dial bitmap rotated by the current decibel value, with the value
 * printed as text below it. The dial bitmap is built on the first draw, once the view has a size,
 * and scaled to fill the view. setDbCount moves the shown level toward each new reading in damped
 * steps. The caller refreshes the gauge by calling scheduleRedraw after updating the level, which
 * posts an invalidate 20 ms later.
 */
package cn.wandersnail.universaldebugging.ui.tools.soundmeter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import cn.wandersnail.universaldebugging.ResourceIds;

public class SoundDiscView extends AppCompatImageView {
    /**
     * Delay in milliseconds between scheduleRedraw and the resulting invalidate.
     */
    static final long redrawDelay = 20L;

    private Matrix rotateMatrix = new Matrix();

    private float scaleX;
    private float scaleY;
    private Paint paint = new Paint();

    private Bitmap discBitmap;

    /**
     * Level that is drawn; setDbCount sets it equal to baseDb after each smoothing step.
     */
    public float dbLevel = 40;
    /**
     * Running smoothed value that each new reading is blended into.
     */
    private float baseDb = 40;

    private float minDelta = 0.5f; //最小值

    private float delta = 0f;

    private int viewWidth;
    private int viewHeight;

    public SoundDiscView(Context context) {
        super(context);
    }


    private float dbToAngle(float db) {
        // Maps 85 dB to 0 degrees and turns 5/3 degree per dB, so 40 dB gives (40-85)*5/3 = -75
        // degrees and 103 dB gives +30.
        return (db - 85) * 5 / 3;
    }

    private void initDiscBitmap() {
        // Reads getWidth/getHeight, so it must run after layout; onDraw calls it lazily for that
        // reason.
        Bitmap src = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.noise_index);

        int bitmapWidth = src.getWidth();
        int bitmapHeight = src.getHeight();
        viewWidth = getWidth();
        viewHeight = getHeight();
        scaleX = (float) viewWidth / (float) bitmapWidth;
        scaleY = (float) viewHeight / (float) bitmapHeight;

        // The scale is baked into discBitmap here, so onDraw's setRotate can replace the matrix
        // without losing the fit to the view.
        rotateMatrix.postScale(scaleX, scaleY);

        discBitmap = Bitmap.createBitmap(src, 0, 0, bitmapWidth, bitmapHeight, rotateMatrix, true);

        paint = new Paint();
        // Text size is 22 scaled by display density, so it stays the same physical size across
        // screens.
        paint.setTextSize(22 * getDensity(getContext()));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
    }

    //获取屏幕密度
    private float getDensity(Context context) {
        WindowManager wm;
        if (context instanceof Activity) {
            Context applicationContext = context.getApplicationContext();
            wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        } else {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    public void scheduleRedraw() {
        postInvalidateDelayed(redrawDelay);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (discBitmap == null) {
            initDiscBitmap();
        }
        // setRotate resets the matrix before rotating about the horizontal center, at 215/460 of
        // the view height.
        rotateMatrix.setRotate(dbToAngle(dbLevel), viewWidth / 2f, 215f * viewHeight / 460f);
        canvas.drawBitmap(discBitmap, rotateMatrix, paint);
        // The level is truncated to an int for display and drawn at 36/46 of the view height.
        canvas.drawText(((int) dbLevel) + " DB", viewWidth / 2f, 36f * viewHeight / 46f, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDbCount(float db) {


        // Each step moves at least minDelta in the reading's direction; a reading equal to baseDb
        // takes the else branch and nudges it down by 0.5*0.2 = 0.1.
        if (db > baseDb) {
            delta = Math.max(db - baseDb, minDelta);
        } else {
            delta = Math.min(db - baseDb, -minDelta);
        }

        // Only 20% of the gap is applied per reading: baseDb 40 and reading 60 give 44, and
        // reading 40.1 gives 40 + 0.5*0.2 = 40.1.
        baseDb = baseDb + delta * 0.2f;
        dbLevel = baseDb;
    }

    public SoundDiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
