/* Stand-in for the AnyThink/Taku ad SDK (com.anythink), which the registries here do not serve.
 * It loads no ad: every load reports "no fill". Only the members the app calls. Written from its
 * callers (EasyAds' TakuAdProvider). */
package com.anythink.core.api;

import android.content.Context;

/** SDK set-up. Nothing is fetched; the app id and key are kept for the record. */
public class ATSDK {
    private static volatile String appId;
    private static volatile String appKey;
    private static volatile boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }
}
