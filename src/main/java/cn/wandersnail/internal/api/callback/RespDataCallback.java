/*
 * Reports a success flag, a code, a non-null message and optional typed data.
 */
package cn.wandersnail.internal.api.callback;

import annotations.NonNull2;
import annotations.Nullable2;

public interface RespDataCallback<T> extends BaseRespCallback {
    void onResponse(boolean suc, int code, @NonNull2 String msg, @Nullable2 T data);
}
