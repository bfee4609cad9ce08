/* Stand-in for the HeyTap (OPPO) mobile ad SDK (com.heytap.msp.mobad), which the registries here do
 * not serve. It loads no ad: every load reports "no ad". Only the members the app calls. Written
 * from its callers. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

public class NativeTempletAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private INativeTempletAdListener listener;

    public NativeTempletAd(Context context, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Reports "no ad" on the main thread. */
    public void loadAd() {
        handler.post(() -> {
            INativeTempletAdListener l = listener;
            if (l != null) {
                l.onAdFailed(new NativeAdError(NativeAdError.NO_AD, "no ad for pos_id " + posId));
            }
        });
    }
}
