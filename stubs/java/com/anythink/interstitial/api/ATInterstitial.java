/* Stand-in for the AnyThink/Taku ad SDK (com.anythink), which the registries here do not serve.
 * It loads no ad: every load reports "no fill". Only the members the app calls. Written from its
 * callers. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.AdError;

/** An interstitial placement. Loading always ends in "no fill", so there is never an ad to show. */
public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener adSourceStatusListener;
    private ATEventInterface downloadListener;
    private ATAdMultipleLoadedListener multipleLoadedListener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.adSourceStatusListener = listener;
    }

    public void setAdDownloadListener(ATEventInterface listener) {
        this.downloadListener = listener;
    }

    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener listener) {
        this.multipleLoadedListener = listener;
    }

    /** Reports "no fill" on the main thread, as the SDK reports its load results. */
    public void load() {
        handler.post(() -> {
            ATInterstitialListener l = listener;
            if (l != null) {
                l.onInterstitialAdLoadFail(new AdError(AdError.NO_FILL, "No fill, placement " + placementId + " returned no ad"));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show(Activity activity) {
    }
}
