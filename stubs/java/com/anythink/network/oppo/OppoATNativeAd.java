/* Stand-in for the part of the AnyThink OPPO adapter (com.anythink.network.oppo) that is missing
 * from the tree; the adapters beside it in src/main/java call it. The HeyTap SDK stand-in loads
 * no ad, so the load callbacks here are never reached in practice. Written from its callers. */
package com.anythink.network.oppo;

import android.content.Context;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.Map;

/** One self-rendered HeyTap native ad as the mediation sees it. */
public class OppoATNativeAd extends CustomNativeAd {
    private final String placementId;
    private final INativeAdvanceData nativeAdvanceData;
    private final NativeAdvanceAd nativeAdvanceAd;

    public OppoATNativeAd(Context context, String placementId, INativeAdvanceData nativeAdvanceData,
                          NativeAdvanceAd nativeAdvanceAd, Map<String, Object> localExtra) {
        this.placementId = placementId;
        this.nativeAdvanceData = nativeAdvanceData;
        this.nativeAdvanceAd = nativeAdvanceAd;
    }
}
