/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose served build (wechat-sdk-android
 * 6.8.34, class files without stack maps) the desktop JVM refuses to load. WeChat cannot be reached
 * here: it is reported as not installed and no request is sent, so sign-in, payment and sharing
 * through it never complete. Only the members the app calls. Written from its callers. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
