/*
 * Pairs a nullable RespDataCallback with convert, which subclasses implement to turn a non-null
 * response body into a T or null.
 */
package cn.wandersnail.internal.api.callback;

import annotations.NonNull2;
import annotations.Nullable2;

public abstract class RespDataConverter<T> {
    @Nullable2
    private final RespDataCallback<T> callback;

    public RespDataConverter(@Nullable2 RespDataCallback<T> callback) {
        this.callback = callback;
    }

    @Nullable2
    public final RespDataCallback<T> getCallback() {
        return callback;
    }

    @Nullable2
    public abstract T convert(@NonNull2 String body);
}
