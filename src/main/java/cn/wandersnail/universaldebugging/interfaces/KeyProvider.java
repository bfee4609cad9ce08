/*
 * Single-method contract for objects that supply a non-null string key.
 */
package cn.wandersnail.universaldebugging.interfaces;

import annotations.NonNull2;

public interface KeyProvider {
    @NonNull2
    String key();
}
