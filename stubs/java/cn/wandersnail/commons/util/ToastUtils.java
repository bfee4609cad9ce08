/* Stand-in for the maker's cn.wandersnail.commons library: ToastUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.wandersnail.commons.base.AppHolder;

/**
 * Short toasts from any thread. A new text replaces the toast that is still showing.
 */
public final class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShow(text);
        } else {
            handler.post(() -> doShow(text));
        }
    }

    public static void show(@StringRes int resId) {
        show(AppHolder.getInstance().getContext().getText(resId));
    }

    private static void doShow(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
