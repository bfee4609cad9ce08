/* Stand-in for the DouYin open SDK (com.bytedance.sdk.open), which the registries here do not
 * serve. Sign-in never completes here. Only the members the app calls. Written from its callers. */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    /** Class name of the activity in the calling app that receives the result. */
    public String callerLocalEntry;

    public abstract int getType();
}
