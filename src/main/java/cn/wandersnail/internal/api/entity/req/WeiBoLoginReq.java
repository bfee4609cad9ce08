/*
 * Adds only an app key and a uid to the inherited profile fields, with no open id or union id;
 * both start null and are stored exactly as passed.
 */
package cn.wandersnail.internal.api.entity.req;

import annotations.Nullable2;

public final class WeiBoLoginReq extends OpenPlatformUserInfo {
    @Nullable2
    private String appKey;
    @Nullable2
    private String uid;

    @Nullable2
    public final String getAppKey() {
        return appKey;
    }

    @Nullable2
    public final String getUid() {
        return uid;
    }

    public final void setAppKey(@Nullable2 String appKey) {
        this.appKey = appKey;
    }

    public final void setUid(@Nullable2 String uid) {
        this.uid = uid;
    }
}
