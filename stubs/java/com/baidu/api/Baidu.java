/* Stand-in for the Baidu OAuth SDK (com.baidu.api), which the registries here do not serve.
 * Sign-in never completes here. Only the members the app calls. Written from its callers. */
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Baidu {
    private final String clientId;

    public Baidu(String clientId, Context context) {
        this.clientId = clientId;
    }

    /** The Baidu sign-in page cannot be reached here: the authorization ends as cancelled. */
    public void authorize(Activity activity, boolean isForceLogin, boolean isConfirmLogin,
                          BaiduDialog.BaiduDialogListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** An open API call needs the access token of a completed sign-in, which there never is. */
    public String request(String url, Bundle parameters, String method) throws BaiduException {
        throw new BaiduException("110", "Access token invalid or no longer valid");
    }
}
