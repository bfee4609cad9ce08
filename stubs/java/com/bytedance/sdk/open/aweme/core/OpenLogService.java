/* Stand-in for the DouYin open SDK (com.bytedance.sdk.open), which the registries here do not
 * serve. Sign-in never completes here. Only the members the app calls. Written from its callers. */
package com.bytedance.sdk.open.aweme.core;

public interface OpenLogService {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
