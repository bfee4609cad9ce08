/* Stand-in for the Baidu OAuth SDK (com.baidu.api), which the registries here do not serve.
 * Sign-in never completes here. Only the members the app calls. Written from its callers. */
package com.baidu.api;

public class BaiduException extends Exception {
    private final String errorCode;
    private final String errorDesp;

    public BaiduException(String errorCode, String errorDesp) {
        super(errorDesp);
        this.errorCode = errorCode;
        this.errorDesp = errorDesp;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesp() {
        return errorDesp;
    }
}
