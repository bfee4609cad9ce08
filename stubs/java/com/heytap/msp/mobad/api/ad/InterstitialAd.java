/* Stand-in for the HeyTap (OPPO) mobile ad SDK (com.heytap.msp.mobad), which the registries here do
 * not serve. It loads no ad: every load reports "no ad". Only the members the app calls. Written
 * from its callers. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports "no ad" on the main thread. */
    public void loadAd() {
        handler.post(() -> {
            IInterstitialAdListener l = listener;
            if (l != null) {
                l.onAdFailed(NativeAdError.NO_AD, "no ad for pos_id " + posId);
            }
        });
    }

    /** Nothing is loaded, so nothing is shown. */
    public void showAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void destroyAd() {
        listener = null;
    }
}
