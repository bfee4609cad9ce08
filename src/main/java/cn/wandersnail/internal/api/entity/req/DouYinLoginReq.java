/*
 * Adds a client key, open id and union id to the profile fields inherited from
 * OpenPlatformUserInfo. Every field starts null and is stored exactly as passed; the setters do no
 * checks, so callers decide which fields must be filled before use.
 */
package cn.wandersnail.internal.api.entity.req;

import annotations.Nullable2;

public final class DouYinLoginReq extends OpenPlatformUserInfo {
    @Nullable2
    private String clientKey;
    @Nullable2
    private String openId;
    @Nullable2
    private String unionId;

    @Nullable2
    public final String getClientKey() {
        return clientKey;
    }

    @Nullable2
    public final String getOpenId() {
        return openId;
    }

    @Nullable2
    public final String getUnionId() {
        return unionId;
    }

    public final void setClientKey(@Nullable2 String clientKey) {
        this.clientKey = clientKey;
    }

    public final void setOpenId(@Nullable2 String openId) {
        this.openId = openId;
    }

    public final void setUnionId(@Nullable2 String unionId) {
        this.unionId = unionId;
    }
}
