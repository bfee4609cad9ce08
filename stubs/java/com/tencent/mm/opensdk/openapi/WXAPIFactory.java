/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose served build (wechat-sdk-android
 * 6.8.34, class files without stack maps) the desktop JVM refuses to load. WeChat cannot be reached
 * here: it is reported as not installed and no request is sent, so sign-in, payment and sharing
 * through it never complete. Only the members the app calls. Written from its callers. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
