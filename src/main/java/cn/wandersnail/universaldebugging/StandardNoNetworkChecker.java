/*
 * Keeps a flag saying whether the network is reachable by calling Utils.checkNetwork on a timer
 * while the app is in the foreground. The timer callback and checkImmediately share the flag and a
 * failure counter. One success resets the counter, sets the flag and dismisses the app's
 * no-network dialog, while the flag turns false only after three failed timed checks with no
 * success in between. Polling runs only between start and stop.
 */
package cn.wandersnail.universaldebugging;

import cn.wandersnail.universaldebugging.util.Utils;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.commons.base.entity.AbstractTimer;
import cn.wandersnail.widget.dialog.BaseDialog;

import kotlin.Unit;

public final class StandardNoNetworkChecker {
    /**
     * Starts true, so the network counts as available until three failures have been seen.
     */
    private boolean isNetworkAvailable = true;
    private int noNetworkCount;
    @NotNull
    private final AbstractTimer timer = new AbstractTimer(true) {
        @Override
        public void onTick() {
            // Ticks while the app is in the background do nothing and leave both fields unchanged.
            if (MyApp.Companion.getInstance().isOnForeground()) {
                Utils.INSTANCE.checkNetwork(available -> {
                    if (available) {
                        noNetworkCount = 0;
                        isNetworkAvailable = true;
                        BaseDialog noNetDialog = MyApp.Companion.getInstance().getNoNetDialog();
                        if (noNetDialog != null) {
                            noNetDialog.dismiss();
                        }
                    } else {
                        noNetworkCount = noNetworkCount + 1;
                    }
                    // 连续3次检测不到网络才标记为网络不可用
                    if (noNetworkCount >= 3) {
                        noNetworkCount = 0;
                        isNetworkAvailable = false;
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    };

    /**
     * Only success has an effect here; a failure neither adds to the count nor clears the flag, so
     * this can restore availability but never remove it.
     */
    public final void checkImmediately() {
        Utils.INSTANCE.checkNetwork(available -> {
            if (available) {
                noNetworkCount = 0;
                isNetworkAvailable = true;
                BaseDialog noNetDialog = MyApp.Companion.getInstance().getNoNetDialog();
                if (noNetDialog != null) {
                    noNetDialog.dismiss();
                }
            }
            return Unit.INSTANCE;
        });
    }

    public final boolean isNetworkAvailable() {
        return this.isNetworkAvailable;
    }

    public final void start() {
        timer.start(0, 10000);
    }

    public final void stop() {
        timer.stop();
    }
}
