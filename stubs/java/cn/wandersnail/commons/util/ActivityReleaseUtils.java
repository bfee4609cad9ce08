/* Stand-in for the maker's cn.wandersnail.commons library: ActivityReleaseUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class ActivityReleaseUtils {
    private ActivityReleaseUtils() {
    }

    /**
     * Drops the views of a finishing activity that the InputMethodManager still holds, so the
     * activity can be collected.
     */
    public static void release(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"}) {
            try {
                Field f = InputMethodManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object value = f.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    f.set(imm, null);
                }
            } catch (Throwable ignored) {
                // field not in this Android version
            }
        }
    }
}
