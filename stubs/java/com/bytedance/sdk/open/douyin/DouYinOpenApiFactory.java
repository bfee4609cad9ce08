/* Stand-in for the DouYin open SDK (com.bytedance.sdk.open), which the registries here do not
 * serve. Sign-in never completes here. Only the members the app calls. Written from its callers. */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenSDKConfig config;

    public static void initConfig(DouYinOpenSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            /** The DouYin app is not present here, so authorization cannot start. */
            @Override
            public boolean authorize(Authorization.Request request) {
                if (config != null && config.logService != null) {
                    config.logService.w("DouYinOpenApi", "DouYin is not installed, authorization not started");
                }
                return false;
            }

            /** No intent here comes from DouYin. */
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (handler != null) {
                    handler.onErrorIntent(intent);
                }
                return false;
            }
        };
    }
}
