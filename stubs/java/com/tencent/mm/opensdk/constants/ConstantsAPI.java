/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose served build (wechat-sdk-android
 * 6.8.34, class files without stack maps) the desktop JVM refuses to load. WeChat cannot be reached
 * here: it is reported as not installed and no request is sent, so sign-in, payment and sharing
 * through it never complete. Only the members the app calls. Written from its callers. */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
