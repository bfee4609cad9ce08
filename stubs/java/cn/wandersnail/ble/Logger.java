/* Stand-in for the maker's cn.wandersnail.ble library: the log output the manager writes to. Written from its callers. */
package cn.wandersnail.ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger {
    /** Log types: general, and scan results (frequent). */
    int TYPE_GENERAL = 0;
    int TYPE_SCAN = 1;

    /**
     * @param priority android.util.Log priority
     */
    void log(int priority, int type, @NonNull String msg);

    void log(int priority, int type, @Nullable String msg, @NonNull Throwable th);

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
