/*
 * Holds two independent nullable values, a show flag and a Long time, behind plain getters and
 * setters.
 */
package cn.wandersnail.universaldebugging.entity;

import androidx.annotation.Nullable;

public final class AdCtrlInfo {
    @Nullable
    private Boolean canShow;
    @Nullable
    private Long time;

    @Nullable
    public final Boolean getCanShow() {
        return canShow;
    }

    @Nullable
    public final Long getTime() {
        // Both fields start null; unboxing either without a check throws.
        return time;
    }

    public final void setCanShow(@Nullable Boolean canShow) {
        this.canShow = canShow;
    }

    public final void setTime(@Nullable Long time) {
        this.time = time;
    }
}
