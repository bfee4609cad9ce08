/* Stand-in for the part of the AnyThink OPPO adapter (com.anythink.network.oppo) that is missing
 * from the tree; the adapters beside it in src/main/java call it. The HeyTap SDK stand-in loads
 * no ad, so the load callbacks here are never reached in practice. Written from its callers. */
package com.anythink.network.oppo;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;

/** One HeyTap template (express) ad as the mediation sees it. */
public class OppoATNativeExpressAd extends CustomNativeAd {
    private final NativeTempletAd nativeTempletAd;
    private final INativeTempletAdView templetAdView;
    /** Views of the same load still waiting to render; shared by the ads of that load. */
    private final int[] pendingRender;

    public OppoATNativeExpressAd(NativeTempletAd nativeTempletAd, INativeTempletAdView templetAdView, int[] pendingRender) {
        this.nativeTempletAd = nativeTempletAd;
        this.templetAdView = templetAdView;
        this.pendingRender = pendingRender;
    }

    public INativeTempletAdView getINativeTempletAdView() {
        return templetAdView;
    }
}
