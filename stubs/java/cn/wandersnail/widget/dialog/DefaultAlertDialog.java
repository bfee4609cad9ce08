/* Stand-in for the maker's cn.wandersnail.widget library: DefaultAlertDialog. Written from its callers. */
package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import cn.wandersnail.commons.util.ScreenUtils;

/**
 * An alert dialog: a title, a message, a smaller sub message, an optional content view, and a
 * negative and a positive button. Parts that are never set stay hidden. A button click calls its
 * listener and then closes the dialog, unless setAutoDismiss(false) was called.
 */
public class DefaultAlertDialog extends BaseDialog<DefaultAlertDialog> {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView subMessageView;
    private final FrameLayout contentLayout;
    private final View buttonDivider;
    private final TextView negativeButton;
    private final View buttonsDivider;
    private final TextView positiveButton;
    private boolean autoDismiss = true;

    public DefaultAlertDialog(Activity activity) {
        super(activity, new LinearLayout(activity));
        LinearLayout root = (LinearLayout) getView();
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ScreenUtils.dp2pxF(8));
        root.setBackground(bg);
        int pad = ScreenUtils.dp2px(20);
        titleView = newText(activity, 17, Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        ScrollView scroll = new ScrollView(activity);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, ScreenUtils.dp2px(16), pad, 0);
        messageView = newText(activity, 15, 0xFF333333);
        messageView.setGravity(Gravity.CENTER);
        texts.addView(messageView, new LinearLayout.LayoutParams(-1, -2));
        subMessageView = newText(activity, 13, 0xFF999999);
        subMessageView.setPadding(0, ScreenUtils.dp2px(8), 0, 0);
        texts.addView(subMessageView, new LinearLayout.LayoutParams(-1, -2));
        scroll.addView(texts);
        LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(-1, -2);
        scrollLp.weight = 1;
        root.addView(scroll, scrollLp);
        contentLayout = new FrameLayout(activity);
        contentLayout.setVisibility(View.GONE);
        root.addView(contentLayout, new LinearLayout.LayoutParams(-1, -2));
        buttonDivider = new View(activity);
        buttonDivider.setBackgroundColor(0xFFE5E5E5);
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(-1, 1);
        dividerLp.topMargin = ScreenUtils.dp2px(20);
        root.addView(buttonDivider, dividerLp);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton(activity, 0xFF666666);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ScreenUtils.dp2px(48), 1));
        buttonsDivider = new View(activity);
        buttonsDivider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(buttonsDivider, new LinearLayout.LayoutParams(1, -1));
        positiveButton = newButton(activity, primaryColor(activity));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ScreenUtils.dp2px(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        updateVisibility();
        setSize((int) (ScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView newText(Activity activity, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setVisibility(View.GONE);
        return tv;
    }

    private static TextView newButton(Activity activity, int color) {
        TextView tv = newText(activity, 16, color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static int primaryColor(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int color = a.getColor(0, 0xFF2196F3);
        a.recycle();
        return color;
    }

    private void updateVisibility() {
        boolean negative = negativeButton.getVisibility() == View.VISIBLE;
        boolean positive = positiveButton.getVisibility() == View.VISIBLE;
        buttonsDivider.setVisibility(negative && positive ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(negative || positive ? View.VISIBLE : View.GONE);
    }

    public DefaultAlertDialog setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public DefaultAlertDialog setTitle(@StringRes int resId) {
        return setTitle(getActivity().getText(resId));
    }

    public DefaultAlertDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public DefaultAlertDialog setMessage(@StringRes int resId) {
        return setMessage(getActivity().getText(resId));
    }

    /**
     * A smaller, grey text under the message.
     */
    public DefaultAlertDialog setSubMessage(CharSequence subMessage) {
        subMessageView.setText(subMessage);
        subMessageView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Gravity of the message text, centered unless set.
     */
    public DefaultAlertDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    /**
     * A view shown under the message, e.g. an input box, as wide as the dialog.
     */
    public DefaultAlertDialog setContent(View view) {
        return setContent(view, new ViewGroup.LayoutParams(-1, -2));
    }

    public DefaultAlertDialog setContent(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
        contentLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Padding around the content view, in px.
     */
    public DefaultAlertDialog w73u9(int left, int top, int right, int bottom) {
        contentLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * With false, a button click doesn't close the dialog; the listener does it.
     */
    public DefaultAlertDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public DefaultAlertDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
        return this;
    }

    public DefaultAlertDialog setPositiveButton(@StringRes int resId, View.OnClickListener listener) {
        return setPositiveButton(getActivity().getText(resId), listener);
    }

    public DefaultAlertDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
        return this;
    }

    public DefaultAlertDialog setNegativeButton(@StringRes int resId, View.OnClickListener listener) {
        return setNegativeButton(getActivity().getText(resId), listener);
    }

    private void setButton(TextView button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (autoDismiss) {
                dismiss();
            }
        });
        updateVisibility();
    }
}
