/* Stand-in for the AnyThink/Taku ad SDK (com.anythink), which the registries here do not serve.
 * It loads no ad: every load reports "no fill". Only the members the app calls. Written from its
 * callers. */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

/** A loaded native ad. This SDK stand-in loads none, so no instance is ever made. */
public abstract class NativeAd {
    public abstract boolean isNativeExpress();

    public abstract ATAdInfo getAdInfo();

    public abstract ATNativeMaterial getAdMaterial();

    public abstract void renderAdContainer(ATNativeView view, View selfRenderView);

    public abstract void prepare(ATNativeView view, ATNativePrepareInfo prepareInfo);

    public abstract void setNativeEventListener(ATNativeEventListener listener);

    public abstract void setDislikeCallbackListener(ATNativeDislikeListener listener);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void destory();
}
