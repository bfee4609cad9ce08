package cn.wandersnail.universaldebugging.ui.tools.dice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.wandersnail.universaldebugging.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws the dice on a SurfaceView. Frames come from a background thread paced at about 20 ms, and
 * some redraws are made directly on the caller's thread.
 */
public class Dices extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Static, and set only in surfaceCreated. Dice placement reads these values, so dice must be
     * created after the surface exists.
     */
    public static int screenHeight;
    public static int screenWidth;
    private int diceCount = 1;

    private final List<Dice> dices = new ArrayList<>();
    private Canvas c;
    private final Paint paint;
    private boolean running;
    private final SurfaceHolder surfaceHolder;
    private final DiceRoller roller;
    private MediaPlayer mp;
    private final Random random = new Random();
    private final ShakeDetector shakeDetector;

    private boolean threadStarted;
    private boolean voiceEnabled = true;

    public Dices(Context context) {
        super(context);
        // Init surface holder and add callback
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        // Init paint
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);

        // Ensure the panel is focusable
        setFocusable(true);
        roller = new DiceRoller(dices);

        // Setup rolling dice voice
        mp = MediaPlayer.create(context, ResourceIds.Raw.sound_dice);
        shakeDetector = new ShakeDetector(context);
        shakeDetector.setListener(new ShakeHandler());
    }

    // Initialise the dices with layout settings
    private synchronized void createDices() {
        dices.clear();
        // There is no retry limit. The loop ends only once diceCount candidates have been
        // accepted, and any candidate for which collidesWith returns false against an existing die
        // is dropped.
        outer:
        while (dices.size() < diceCount) {
            // Each candidate is built from one of the 6 face bitmaps, decoded anew for every
            // attempt.
            Dice dice = new Dice(screenWidth, screenHeight, BitmapFactory.decodeResource(getResources(), DiceFace.faceIds[random.nextInt(6)]));
            for (Dice temp : dices) {
                // Try again with a new dice if it collides with an existing one
                if (!dice.collidesWith(temp)) {
                    continue outer;
                }
            }
            dices.add(dice);
        }
    }

    // Handle the shaking of the phone
    private class ShakeHandler implements ShakeListener {
        @Override
        public void onShake() {
            startRolling();
        }
    }

    public int getDiceNum() {
        return diceCount;
    }

    // User used buttons to set number of dices as well. User can only have max of
    // 12 dices
    public int setDiceNum(int newCount) {
        // Clamps to 1..12, e.g. 0 becomes 1 and 13 becomes 12. Dice are rebuilt only when the
        // count actually changes.
        if (newCount < 1) {
            newCount = 1;
        } else if (newCount > 12) {
            newCount = 12;
        }
        if (newCount != diceCount) {
            diceCount = newCount;
            createDices();
            stopAndDraw();
        }
        // Returns the clamped count so callers can show the value in effect.
        return diceCount;
    }

    // Main logic is here
    public synchronized void startRolling() {
        // The draw thread is started at most once at a time. threadStarted is cleared when the
        // loop ends, so a loop ended by surfaceDestroyed or release is restarted here.
        if (!threadStarted) {
            threadStarted = true;
            new Thread(this).start();
        }
        // launch randomizes direction, path and face, and step applies the first move at once.
        roller.launch();
        roller.step();
        try {
            if (voiceEnabled && mp != null) {
                // If play already then go back to start
                if (mp.isPlaying()) {
                    // A sound that is already playing restarts from the beginning instead of being
                    // queued.
                    mp.seekTo(0);
                }
                // Otherwise just go ahead and play the sound
                mp.start();
            }
        } catch (IllegalStateException e) {
        }
    }

    // Draw one frame of all dices
    private synchronized void drawFrame() {
        try {
            // lockCanvas can return null while the surface is not ready. The canvas is posted only
            // when a lock was obtained.
            c = surfaceHolder.lockCanvas();
            if (c != null) {
                // Fill the backgroud with green
                c.drawColor(-15896277);
                for (int i = 0; i < dices.size(); i++) {
                    if (dices.get(i).isRolling()) {
                        drawRollingDice(c, i);
                    } else {
                        drawStillDice(c, i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (c != null) {
                surfaceHolder.unlockCanvasAndPost(c);
            }
        }
    }

    // Draw dice using bitmap function
    public void drawStillDice(Canvas canvas, int index) {

        // The face is decoded and scaled by 1.3 on every draw, e.g. a 100 px face is drawn at 130
        // px.
        Bitmap whole = BitmapFactory.decodeResource(this.getResources(), DiceFace.faceIds[dices.get(index).getFace().getFaceIndex()]);
        Matrix matrix = new Matrix();
        float scalefactor = (float) 1.3;
        matrix.postScale(scalefactor, scalefactor);

        Bitmap resized = Bitmap.createBitmap(whole, 0, 0, whole.getWidth(), whole.getHeight(), matrix, true);

        // Dont need to use canvas.translate to change position it is done by the dice class
        canvas.drawBitmap(resized, dices.get(index).getTop(), dices.get(index).getPicWidth(), paint);

    }

    // Frame by frame for rolling dice effect
    public void drawRollingDice(Canvas canvas, int index) {
        // Each frame picks one of 9 roll frames at random, so the rolling look is random rather
        // than sequential.
        Bitmap whole = BitmapFactory.decodeResource(this.getResources(), DiceFace.rollFrames[random.nextInt(9)]);
        Matrix matrix = new Matrix();
        float scalefactor = (float) 1.3;
        matrix.postScale(scalefactor, scalefactor);

        Bitmap resized = Bitmap.createBitmap(whole, 0, 0, whole.getWidth(), whole.getHeight(), matrix, true);

        // Dont need to use canvas.translate to change position it is done by the dice class
        canvas.drawBitmap(resized, dices.get(index).getTop(), dices.get(index).getPicWidth(), paint);
    }

    // When stopAndDraw is called the dices stop rolling and then we draw
    private void stopAndDraw() {
        // Marks every die still so the frame shows faces instead of roll frames.
        for (Dice dice : dices) {
            dice.setRolling(false);
        }
        drawFrame();
    }

    // Override the run method
    @Override
    public void run() {
        long start;
        // Each pass is paced to about 20 ms. If draw and step take 8 ms, the thread sleeps 12 ms;
        // slower passes do not sleep at all.
        while (keepRunning()) {
            start = System.currentTimeMillis();
            drawFrame();
            synchronized (this) {
                roller.step();
            }
            long dur = System.currentTimeMillis() - start;
            if (dur < 20) {
                try {
                    Thread.sleep(20 - dur);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Checked after every pass, so the sound stops soon after the last die comes to rest.
            pauseVoiceIfStill();
        }
    }

    private synchronized boolean keepRunning() {
        if (!running) {
            threadStarted = false;
        }
        return running;
    }

    // Stop playing until next roll
    public synchronized void pauseVoiceIfStill() {
        // First check to see if any dices are rolling
        for (int i = 0; i < dices.size(); i++) {
            // A single rolling die is enough to keep the sound playing.
            if (dices.get(i).isRolling()) {
                // If at least one is rolling don't pause
                return;
            }
        }
        // If none are rolling then pause and set back to the start
        try {
            if (mp != null && mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
            }
        } catch (IllegalStateException e) {
        }
    }

    // Just reset and stop
    public synchronized void release() {
        // Stops shake input and ends the draw loop.
        shakeDetector.stop();
        running = false;
        if (mp.isPlaying()) {
            mp.stop();
            mp.reset();
        }
        mp.release();
        // With mp null, startRolling and pauseVoiceIfStill skip all sound from here on.
        mp = null;
    }

    public void setVoiceEnabled(boolean enabled) {
        voiceEnabled = enabled;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The size is captured before createDices so that placement uses this view's dimensions.
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        // Must be true before the draw thread starts, or run exits immediately.
        running = true;
        shakeDetector.start();
        createDices();
        stopAndDraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        shakeDetector.stop();
        // Ends the draw loop. Shake input is stopped as well, so no roll starts without a surface.
        running = false;
    }
}
