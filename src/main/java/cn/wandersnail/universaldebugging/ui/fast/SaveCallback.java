/*
 * Declares a save operation for a fast-send command that reports its Boolean outcome through the
 * given callback function.
 */
package cn.wandersnail.universaldebugging.ui.fast;

import cn.wandersnail.universaldebugging.data.entity.FastSendCmd;

import annotations.NonNull2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SaveCallback {
    void save(@NonNull2 FastSendCmd cmd, @NonNull2 Function1<? super Boolean, Unit> callback);
}
