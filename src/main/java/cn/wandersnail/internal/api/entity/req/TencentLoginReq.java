/*
 * Adds a client id, open id and union id to the profile fields inherited from
 * OpenPlatformUserInfo. Every field starts null and is stored exactly as passed; the setters do no
 * checks, so callers decide which fields must be filled before use.
 */
package cn.wandersnail.internal.api.entity.req;

import annotations.Nullable2;

public final class TencentLoginReq extends OpenPlatformUserInfo {
    @Nullable2
    private String clientId;
    @Nullable2
    private String openId;
    @Nullable2
    private String unionId;

    @Nullable2
    public final String getClientId() {
        return clientId;
    }

    @Nullable2
    public final String getOpenId() {
        return openId;
    }

    @Nullable2
    public final String getUnionId() {
        return unionId;
    }

    public final void setClientId(@Nullable2 String clientId) {
        this.clientId = clientId;
    }

    public final void setOpenId(@Nullable2 String openId) {
        this.openId = openId;
    }

    public final void setUnionId(@Nullable2 String unionId) {
        this.unionId = unionId;
    }
}
