/* Stand-in for the part of the AnyThink OPPO adapter (com.anythink.network.oppo) that is missing
 * from the tree; the adapters beside it in src/main/java call it. The HeyTap SDK stand-in loads
 * no ad, so the load callbacks here are never reached in practice. Written from its callers. */
package com.anythink.network.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;

/** Starts the HeyTap SDK once per app id and reports the adapters' load results. */
public class OppoATInitManager {
    private static final OppoATInitManager INSTANCE = new OppoATInitManager();

    private String initedAppId;

    public static OppoATInitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        String appId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                callback.onFail("oppo: app_id is empty.");
            }
            return;
        }
        initedAppId = appId;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** A bidding load reports its price with the ad; a plain load reports the ads as cached. */
    public void handleAdCacheLoadedCallback(boolean isBidding, Object ad, int ecpm, ATBiddingListener biddingListener,
                                            ATCustomLoadListener loadListener, BaseAd... baseAds) {
        if (isBidding) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(true, ecpm, baseAds.length > 0 ? baseAds[0] : null);
            }
        } else if (loadListener != null) {
            loadListener.onAdCacheLoaded(baseAds);
        }
    }

    /** Only a plain load reports that the ad data came before the ad is ready. */
    public void handleAdDataLoadedCallback(boolean isBidding, Object ad, int ecpm, ATBiddingListener biddingListener,
                                           ATCustomLoadListener loadListener, BaseAd... baseAds) {
        if (!isBidding && loadListener != null) {
            loadListener.onAdDataLoaded();
        }
    }

    public int getAdapterBridgeVersion() {
        return 1;
    }

    public String getNetworkName() {
        return "Oppo";
    }

    public String getNetworkVersion() {
        return "";
    }
}
