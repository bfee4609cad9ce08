/* Stand-in for the HeyTap (OPPO) mobile ad SDK (com.heytap.msp.mobad), which the registries here do
 * not serve. It loads no ad: every load reports "no ad". Only the members the app calls. Written
 * from its callers. */
package com.heytap.msp.mobad.api.params;

public class NativeAdError {
    /** The code of a request that the ad server answered with no ad. */
    public static final int NO_AD = 10003;

    private final int code;
    private final String msg;

    public NativeAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
