/*
 * Callback that receives the bytes of a read as a non-null array.
 */
package cn.wandersnail.universaldebugging.interfaces;

import annotations.NonNull2;

public interface OnDataReadListener {
    void onRead(@NonNull2 byte[] bytes);
}
