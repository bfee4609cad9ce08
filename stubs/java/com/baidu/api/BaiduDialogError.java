/* Stand-in for the Baidu OAuth SDK (com.baidu.api), which the registries here do not serve.
 * Sign-in never completes here. Only the members the app calls. Written from its callers. */
package com.baidu.api;

public class BaiduDialogError extends Throwable {
    private final int errorCode;
    private final String failingUrl;

    public BaiduDialogError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
