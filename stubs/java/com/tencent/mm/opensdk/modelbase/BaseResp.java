/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose served build (wechat-sdk-android
 * 6.8.34, class files without stack maps) the desktop JVM refuses to load. WeChat cannot be reached
 * here: it is reported as not installed and no request is sent, so sign-in, payment and sharing
 * through it never complete. Only the members the app calls. Written from its callers. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    /** The command answered, one of ConstantsAPI.COMMAND_*. */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
