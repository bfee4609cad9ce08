/*
 * Opens or executes an ad material's deeplink for an ad session. At construction it captures the
 * material's deeplink URL, token and token info. handleDeeplink tries the URL from the handler
 * params with their extra parameter first, then the material's own deeplink with the local
 * parameter, and reports 1, -3 or -1 to the callback. executeDeeplink2 passes the token-based
 * deeplink to a shared deeplink manager and reports the collected fields afterwards. The three
 * nested subclasses differ only in the type code they return, which goes into every callback
 * result.
 */
package com.ixtavio.mobad.cmn.func.adhandler.deeplink;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.utils.IdUtils;
import com.ixtavio.cmn.utils.MapUtils;
import com.ixtavio.mobad.AdSession;
import com.ixtavio.mobad.cmn.func.adhandler.AdHandlerParams;
import com.ixtavio.mobad.cmn.func.adhandler.callback.DeeplinkCallback;
import com.ixtavio.mobad.cmn.func.adhandler.callback.DeeplinkResult;
import com.ixtavio.mobad.cmn.func.tools.DeeplinkReporter;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;

import java.util.HashMap;
import java.util.Map;

/**
 * Deeplink 处理, 建议使用子类
 */
public abstract class BaseDeeplink implements Deeplink {
    /**
     * Set to a freshly generated id by each constructor call and sent as dpRequestId when the
     * deeplink is executed; it is not final, so callers may replace it.
     */
    public String requestId;

    public final String deepLink;
    public final String token;
    public final String tokenInfo;

    /**
     * A null material leaves all three fields empty, so hasDeeplink returns false and
     * executeDeeplink2 skips execution because the token is empty.
     */
    protected BaseDeeplink(MaterialData materialData) {
        this.deepLink = materialData != null ? materialData.getDeeplinkUrl() : "";
        this.token = materialData != null ? materialData.getDeeplinkToken() : "";
        this.tokenInfo = materialData != null ? materialData.getTokenInfo() : "";
        this.requestId = IdUtils.generateId();
    }

    public static BaseDeeplink.WebDeeplink newWebDeeplink(MaterialData materialData) {
        return new BaseDeeplink.WebDeeplink(materialData);
    }

    public static BaseDeeplink.AppDeeplink newAppDeeplink(MaterialData materialData) {
        return new BaseDeeplink.AppDeeplink(materialData);
    }

    public static BaseDeeplink.ActionDeeplink newActionDeeplink(MaterialData materialData) {
        return new BaseDeeplink.ActionDeeplink(materialData);
    }

    @Override
    public void handleDeeplink(AdSession adSession, AdHandlerParams adHandlerParams,
            DeeplinkCallback callback) {
        try {
            StringBuilder logBuilder = new StringBuilder();
            // The check uses this object's deeplink field, while the first open attempt below uses
            // the URL carried in adHandlerParams.
            if (hasDeeplink()) {
                if (openUrl(adSession, adHandlerParams.deepLink, adHandlerParams.extraParam)) {
                    logBuilder.append("handleDeepLink type = ");
                    logBuilder.append(getType());
                    logBuilder.append(" open deeplink by msp success.");
                    logBuilder.append("extraUrl = ");
                    logBuilder.append(deepLink);
                    // 1: opened successfully
                    notifyResult(callback, 1);
                } else if (openUrl(adSession, deepLink, adHandlerParams.getLocalParam())) {
                    logBuilder.append("handleDeepLink type = ");
                    logBuilder.append(getType());
                    logBuilder.append(" open deeplink local success.");
                    logBuilder.append("extraUrl = ");
                    logBuilder.append(deepLink);
                    notifyResult(callback, 1);
                } else {
                    logBuilder.append("handleDeepLink type = ");
                    logBuilder.append(getType());
                    logBuilder.append(" fail because jump result is false.");
                    // -3: jump failed
                    notifyResult(callback, -3);
                }
            } else {
                logBuilder.append("handleDeepLink type = ");
                logBuilder.append(getType());
                logBuilder.append(" open deeplink fail.");
                logBuilder.append("open homepage");
                // -1: no deeplink, only the app is opened
                notifyResult(callback, -1);
            }
            LogTool.debug("AdHandler_DeeplinkData", logBuilder.toString());
        } catch (Exception e) {
            LogTool.error("AdHandler_DeeplinkData", "", e);
        }
    }

    /**
     * A null callback is skipped; each result carries this subclass's getType code alongside the
     * status value.
     */
    private void notifyResult(DeeplinkCallback callback, int result) {
        if (callback != null) {
            callback.onResult(new DeeplinkResult(getType(), result));
        }
    }

    @Override
    public boolean hasDeeplink() {
        return !TextUtils.isEmpty(deepLink);
    }

    @Override
    public boolean executeDeeplink2(AdSession adSession, AdItemData adItemData,
            MaterialData materialData) {
        // adId and rid start empty so the report after the try block still has values if reading
        // adItemData throws.
        boolean result = false;
        String adId = "";
        String rid = adId;
        Context ctx = adSession.getContext();
        Map<String, String> map = new HashMap<>();
        try {
            adId = adItemData.getAdId();
            rid = adItemData.getRequestId();
            String pkgName = materialData.getAppPackageName();
            MapUtils.put(map, "dpUrl", deepLink);
            MapUtils.put(map, "dpToken", token);
            MapUtils.put(map, "tokenInfo", tokenInfo);
            MapUtils.put(map, "reqId", rid);
            // Execution happens only with a non-empty token; otherwise result stays false and the
            // package name and dpRequestId are left out of the report.
            if (!TextUtils.isEmpty(token)) {
                MapUtils.put(map, "appPackageName", pkgName);
                MapUtils.put(map, "dpRequestId", requestId);
                result = com.ixtavio.cmn.deeplink.DeeplinkManager.getInstance().execute(ctx, map);
            }
            // Written only when no exception occurred earlier, so a failed attempt is reported
            // without dpResult.
            MapUtils.put(map, "dpResult", String.valueOf(result));
        } catch (Exception e) {
            LogTool.warn("AdHandler_DeeplinkData", "executeDeeplink() fail", e);
        }
        // Runs after the catch, so the fields gathered so far are reported even when execution
        // throws.
        DeeplinkReporter.report(adSession, adId, rid, map);
        return result;
    }

    /**
     * Uses the application context and builds the jump parameters from the session config plus the
     * given parameter before handing the URL to JumpHelper.
     */
    private boolean openUrl(AdSession adSession, String url, String jumpParam) {
        Context ctx = adSession.getContext().getApplicationContext();
        Map<String, String> jumpParams = com.ixtavio.mobad.cmn.func.tools.JumpHelper.buildJumpParams(
                adSession.getConfig(), jumpParam);
        return com.ixtavio.mobad.cmn.func.tools.JumpHelper.openDeeplink(ctx, url, jumpParams);
    }

    /**
     * Returns type code 11, which is carried into every DeeplinkResult this instance produces.
     */
    public static class ActionDeeplink extends BaseDeeplink {
        public ActionDeeplink(MaterialData materialData) {
            super(materialData);
        }

        @Override
        public int getType() {
            return 11;
        }
    }

    /**
     * Returns type code 5 for every callback result.
     */
    public static class WebDeeplink extends BaseDeeplink {
        public WebDeeplink(MaterialData materialData) {
            super(materialData);
        }

        @Override
        public int getType() {
            return 5;
        }
    }

    /**
     * Returns type code 9 for every callback result.
     */
    public static class AppDeeplink extends BaseDeeplink {
        public AppDeeplink(MaterialData materialData) {
            super(materialData);
        }

        @Override
        public int getType() {
            return 9;
        }
    }

}
