/* Stand-in for the maker's cn.wandersnail.commons library: AbstractTimer. Written from its callers. */
package cn.wandersnail.commons.base.entity;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A repeating timer. onTick runs on the main thread (from the main Looper) when the constructor
 * gets true, else on the timer's own thread.
 */
public abstract class AbstractTimer {
    private final boolean callOnMainThread;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Timer timer;
    private Runnable mainTick;
    private volatile boolean running;

    public AbstractTimer(boolean callOnMainThread) {
        this.callOnMainThread = callOnMainThread;
    }

    public abstract void onTick();

    /**
     * Starts ticking after delay ms, then every period ms. A running timer is restarted.
     */
    public synchronized void start(long delay, long period) {
        stop();
        running = true;
        if (callOnMainThread) {
            mainTick = new Runnable() {
                @Override
                public void run() {
                    if (running && mainTick == this) {
                        handler.postDelayed(this, period);
                        onTick();
                    }
                }
            };
            handler.postDelayed(mainTick, delay);
        } else {
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (running) {
                        onTick();
                    }
                }
            }, delay, period);
        }
    }

    public synchronized void stop() {
        running = false;
        if (mainTick != null) {
            handler.removeCallbacks(mainTick);
            mainTick = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isRunning() {
        return running;
    }
}
