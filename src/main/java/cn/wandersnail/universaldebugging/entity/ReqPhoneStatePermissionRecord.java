/*
 * Records one answer to a phone-state permission request: a time, an app version code and whether
 * the user agreed. The fields start at 0, 0 and false rather than null, but the setters accept
 * null, so the getters can still return null afterwards.
 */
package cn.wandersnail.universaldebugging.entity;

import annotations.Nullable2;

public final class ReqPhoneStatePermissionRecord {
    @Nullable2
    private Long time = 0L;
    @Nullable2
    private Integer versionCode = 0;
    @Nullable2
    private Boolean agree = false;

    @Nullable2
    public final Boolean getAgree() {
        return agree;
    }

    @Nullable2
    public final Long getTime() {
        return time;
    }

    @Nullable2
    public final Integer getVersionCode() {
        return versionCode;
    }

    public final void setAgree(@Nullable2 Boolean agree) {
        this.agree = agree;
    }

    public final void setTime(@Nullable2 Long time) {
        this.time = time;
    }

    public final void setVersionCode(@Nullable2 Integer versionCode) {
        this.versionCode = versionCode;
    }
}
