/*
 * Extends Resp with one nullable Boolean payload.
 */
package cn.wandersnail.universaldebugging.entity;

import androidx.annotation.Nullable;

public final class AdCanShowResp extends Resp {
    @Nullable
    private Boolean data;

    @Nullable
    public final Boolean getData() {
        // Null until set; unboxing it into a boolean without a check would throw.
        return data;
    }

    public final void setData(@Nullable Boolean data) {
        this.data = data;
    }
}
