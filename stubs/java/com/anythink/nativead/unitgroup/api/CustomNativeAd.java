/* Stand-in for the AnyThink/Taku ad SDK (com.anythink), which the registries here do not serve.
 * It loads no ad: every load reports "no fill". Only the members the app calls. Written from its
 * callers. */
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.BaseAd;

/**
 * A native ad made by an adapter. Its events go to the mediation layer, which this stand-in does
 * not have, so they end here.
 */
public abstract class CustomNativeAd extends BaseAd {
    public void notifyAdClicked() {
    }

    public void notifyAdImpression() {
    }

    public void notifyAdDislikeClick() {
    }
}
