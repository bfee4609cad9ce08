/* Stand-in for the DouYin open SDK (com.bytedance.sdk.open), which the registries here do not
 * serve. Sign-in never completes here. Only the members the app calls. Written from its callers. */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public interface DouYinOpenApi {
    /** Starts the DouYin app's authorization page; false when it cannot be started. */
    boolean authorize(Authorization.Request request);

    /** Hands a result intent from DouYin to the handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
