/* Stand-in for the Baidu OAuth SDK (com.baidu.api), which the registries here do not serve.
 * Sign-in never completes here. Only the members the app calls. Written from its callers. */
package com.baidu.api;

import android.os.Bundle;

public class BaiduDialog {
    public interface BaiduDialogListener {
        void onComplete(Bundle values);

        void onBaiduException(BaiduException e);

        void onError(BaiduDialogError e);

        void onCancel();
    }
}
