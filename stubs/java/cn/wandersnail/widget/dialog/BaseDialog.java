/* Stand-in for the maker's cn.wandersnail.widget library: BaseDialog. Written from its callers. */
package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A dialog window that shows one content view on a transparent window, with settings for its
 * size, position, dimming and animation. The setters return the dialog itself for chaining.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BaseDialog<T extends BaseDialog> {
    private final Activity activity;
    private final View view;
    private final Dialog dialog;
    private final List<DialogEventObserver> observers = new CopyOnWriteArrayList<>();

    public BaseDialog(Activity activity, @LayoutRes int layoutId) {
        this(activity, LayoutInflater.from(activity).inflate(layoutId, null, false));
    }

    public BaseDialog(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnDismissListener(d -> {
            for (DialogEventObserver observer : observers) {
                observer.onDismiss();
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return dialog.getContext();
    }

    /**
     * The content view.
     */
    public View getView() {
        return view;
    }

    /**
     * Window size in px, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
     */
    public T setSize(int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
        return (T) this;
    }

    /**
     * Moves the window by x and y px from where its gravity puts it.
     */
    public T setOffset(int x, int y) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
        return (T) this;
    }

    public T setGravity(int gravity) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return (T) this;
    }

    /**
     * How much the screen behind is darkened, 0 (not at all) to 1.
     */
    public T setDimAmount(float amount) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(amount);
        }
        return (T) this;
    }

    /**
     * A style resource with the window enter and exit animations.
     */
    public T setAnimation(int styleRes) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(styleRes);
        }
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return (T) this;
    }

    /**
     * Shows the dialog unless its activity is finishing or gone.
     */
    public T show() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
        return (T) this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void registerEventObserver(DialogEventObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterEventObserver(DialogEventObserver observer) {
        observers.remove(observer);
    }

    public void unregisterAllEventObserver() {
        observers.clear();
    }
}
