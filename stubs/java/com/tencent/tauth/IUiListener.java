/* Stand-in for the QQ open SDK (com.tencent.tauth), which the registries here do not serve.
 * Only the members the app calls. Written from its callers. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
