/* Stand-in for the HeyTap (OPPO) mobile ad SDK (com.heytap.msp.mobad), which the registries here do
 * not serve. It loads no ad: every load reports "no ad". Only the members the app calls. Written
 * from its callers. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;

public class BannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    /** Reports "no ad" on the main thread. */
    public void loadAd() {
        handler.post(() -> {
            IBannerAdListener l = listener;
            if (l != null) {
                l.onAdFailed(NativeAdError.NO_AD, "no ad for pos_id " + posId);
            }
        });
    }

    public View getAdView() {
        return null;
    }

    public int getECPM() {
        return 0;
    }

    public void destroyAd() {
        listener = null;
    }
}
