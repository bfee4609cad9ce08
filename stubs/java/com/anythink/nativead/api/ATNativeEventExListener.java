/* Stand-in for the AnyThink/Taku ad SDK (com.anythink), which the registries here do not serve.
 * It loads no ad: every load reports "no fill". Only the members the app calls. Written from its
 * callers. */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public interface ATNativeEventExListener extends ATNativeEventListener {
    void onDeeplinkCallback(ATNativeAdView view, ATAdInfo atAdInfo, boolean isSuccess);

    void onAdActReward(ATAdInfo atAdInfo, int scene);

    void onAdActRewardSuccess(ATAdInfo atAdInfo);

    void onAdRewardEvent(ATAdInfo atAdInfo, Object extra, Map<Object, Object> extraMap);
}
