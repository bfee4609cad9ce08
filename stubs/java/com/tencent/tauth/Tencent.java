/* Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which the registries here do not serve.
 * Sign-in never completes here: QQ is reported as not installed, and a login that is started
 * anyway is reported as cancelled. Only the members the app calls. Written from its callers. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private static boolean permissionGranted;
    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public String getAccessToken() {
        return qqToken.getAccessToken();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /** The QQ app cannot be reached from here. */
    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return -1;
    }

    public void logout(Context context) {
        qqToken.setAccessToken(null, "0");
        qqToken.setOpenId(null);
    }

    /** No QQ result ever comes back, so nothing is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
