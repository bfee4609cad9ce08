/*
 * Adds an API key, open id and union id to the profile fields inherited from OpenPlatformUserInfo.
 * Every field starts null and is stored exactly as passed; the setters do no checks, so callers
 * decide which fields must be filled before use.
 */
package cn.wandersnail.internal.api.entity.req;

import annotations.Nullable2;

public final class BaiDuLoginReq extends OpenPlatformUserInfo {
    @Nullable2
    private String apiKey;
    @Nullable2
    private String openId;
    @Nullable2
    private String unionId;

    @Nullable2
    public final String getApiKey() {
        return apiKey;
    }

    @Nullable2
    public final String getOpenId() {
        return openId;
    }

    @Nullable2
    public final String getUnionId() {
        return unionId;
    }

    public final void setApiKey(@Nullable2 String apiKey) {
        this.apiKey = apiKey;
    }

    public final void setOpenId(@Nullable2 String openId) {
        this.openId = openId;
    }

    public final void setUnionId(@Nullable2 String unionId) {
        this.unionId = unionId;
    }
}
