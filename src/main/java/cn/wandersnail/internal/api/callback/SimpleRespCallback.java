/*
 * Reports only a success flag, a code and a non-null message, with no data.
 */
package cn.wandersnail.internal.api.callback;

import annotations.NonNull2;

public interface SimpleRespCallback extends BaseRespCallback {
    void onResponse(boolean suc, int code, @NonNull2 String msg);
}
