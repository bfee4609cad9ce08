/* Stand-in for the QQ open SDK (com.tencent.connect.UnionInfo). With no QQ sign-in there is no
 * union id: the request reports an error. Written from its callers. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "not signed in", "QQ sign-in is not available"));
        }
    }
}
