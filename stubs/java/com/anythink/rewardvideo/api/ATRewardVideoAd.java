/* Stand-in for the AnyThink/Taku ad SDK (com.anythink), which the registries here do not serve.
 * Its reward video shows a plain placeholder, not an ad, and rewards when it is closed. Only the
 * members the app calls, named as the SDK names them. Written from its callers. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

/**
 * A reward video placement. Every load succeeds; show opens a dialog in place of the video, and
 * closing it ends the play, gives the reward and closes the ad, in that order.
 */
public class ATRewardVideoAd {
    private boolean ready;
    private ATRewardVideoListener listener;

    /** Every placement plays the same placeholder. */
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** Reports the load on the main thread, as the SDK reports its load results. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(0, null, null, 0, null);
        new AlertDialog.Builder(activity)
                .setMessage("激励视频（占位，无广告服务）")
                .setCancelable(false)
                .setPositiveButton("关闭", (dialog, which) -> {
                    // The listener is read at each step: the app may let go of the ad on the reward.
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayEnd(info);
                    }
                    if (listener != null) {
                        listener.onReward(info);
                    }
                    if (listener != null) {
                        listener.onRewardedVideoAdClosed(info);
                    }
                })
                .show();
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(info);
        }
    }
}
