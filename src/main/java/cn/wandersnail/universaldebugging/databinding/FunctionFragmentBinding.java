/*
 * Declares the views of the function screen's layout as public final fields, plus a bindable
 * FunctionViewModel reference that a subclass sets through setViewModel. Callers get an instance
 * either by inflating the function_fragment layout or by binding an already inflated view. Each
 * path hands the view tree to ViewDataBinding, which builds the concrete subclass and fills every
 * field through the protected constructor. The fields are assigned once there, so they stay tied
 * to the view tree they were created with.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.main.FunctionViewModel;
import cn.wandersnail.universaldebugging.widget.FunctionItemView;

/**
 * Abstract so that the layout-specific subclass supplies setViewModel and the binding pass; this
 * type holds only the views and the factory methods.
 */
public abstract class FunctionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton ivMsg;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivParams;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBleLog;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSppLog;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTcpServerLog;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTcpClientLog;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivUdpServerLog;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivUdpClientLog;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivUsbLog;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLoginTip;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FunctionItemView itemBle;

    @NonNull
    public final FunctionItemView itemMqtt;

    @NonNull
    public final FunctionItemView itemSpp;

    @NonNull
    public final FunctionItemView itemTcpClient;

    @NonNull
    public final FunctionItemView itemTcpServer;

    @NonNull
    public final FunctionItemView itemUdpClient;

    @NonNull
    public final FunctionItemView itemUdpServer;

    @NonNull
    public final FunctionItemView itemUsb;

    @NonNull
    public final ConstraintLayout scoreActivity;

    @NonNull
    public final FrameLayout tipBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvScoreAwardVipDetail;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvScoreAwardVipTip;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTipAction;

    /**
     * Holds the last model passed to setViewModel, which getViewModel and the subclass's binding
     * pass both read. It is protected so the subclass can write it.
     */
    @Bindable
    protected FunctionViewModel mViewModel;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must pass
     * each view in exactly this position. A swapped pair of same-typed views, such as two log
     * icons, still compiles and silently wires the wrong view. _localFieldCount tells the base
     * class how many observable fields the subclass will register.
     */
    protected FunctionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout adContainer, FunctionItemView itemBle, FunctionItemView itemMqtt,
        FunctionItemView itemSpp, FunctionItemView itemTcpClient, FunctionItemView itemTcpServer,
        FunctionItemView itemUdpClient, FunctionItemView itemUdpServer, FunctionItemView itemUsb,
        androidx.appcompat.widget.AppCompatImageView ivBleLog,
        androidx.appcompat.widget.AppCompatImageButton ivMsg,
        androidx.appcompat.widget.AppCompatImageView ivParams,
        androidx.appcompat.widget.AppCompatImageView ivSppLog,
        androidx.appcompat.widget.AppCompatImageView ivTcpClientLog,
        androidx.appcompat.widget.AppCompatImageView ivTcpServerLog,
        androidx.appcompat.widget.AppCompatImageView ivUdpClientLog,
        androidx.appcompat.widget.AppCompatImageView ivUdpServerLog,
        androidx.appcompat.widget.AppCompatImageView ivUsbLog, ConstraintLayout scoreActivity,
        FrameLayout tipBar, androidx.appcompat.widget.AppCompatTextView tvLoginTip,
        androidx.appcompat.widget.AppCompatTextView tvScoreAwardVipDetail,
        androidx.appcompat.widget.AppCompatTextView tvScoreAwardVipTip,
        androidx.appcompat.widget.AppCompatTextView tvTipAction,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.itemBle = itemBle;
        this.itemMqtt = itemMqtt;
        this.itemSpp = itemSpp;
        this.itemTcpClient = itemTcpClient;
        this.itemTcpServer = itemTcpServer;
        this.itemUdpClient = itemUdpClient;
        this.itemUdpServer = itemUdpServer;
        this.itemUsb = itemUsb;
        this.ivBleLog = ivBleLog;
        this.ivMsg = ivMsg;
        this.ivParams = ivParams;
        this.ivSppLog = ivSppLog;
        this.ivTcpClientLog = ivTcpClientLog;
        this.ivTcpServerLog = ivTcpServerLog;
        this.ivUdpClientLog = ivUdpClientLog;
        this.ivUdpServerLog = ivUdpServerLog;
        this.ivUsbLog = ivUsbLog;
        this.scoreActivity = scoreActivity;
        this.tipBar = tipBar;
        this.tvLoginTip = tvLoginTip;
        this.tvScoreAwardVipDetail = tvScoreAwardVipDetail;
        this.tvScoreAwardVipTip = tvScoreAwardVipTip;
        this.tvTipAction = tvTipAction;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract here; the concrete binding supplies it, and null is accepted.
     */
    public abstract void setViewModel(@Nullable FunctionViewModel viewModel);

    @Nullable
    public FunctionViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static FunctionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; with attachToRoot true the inflated
        // tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FunctionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.function_fragment and builds the binding for it,
        // passing component through as the binding component.
        return ViewDataBinding.<FunctionFragmentBinding>inflateInternal(inflater, R.layout.function_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FunctionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FunctionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so layout parameters from a parent are not applied at
        // inflate time.
        return ViewDataBinding.<FunctionFragmentBinding>inflateInternal(inflater, R.layout.function_fragment, null, false, component);
    }

    public static FunctionFragmentBinding bind(@NonNull View view) {
        // Use this when the layout was inflated elsewhere; the view must be the root of a
        // function_fragment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FunctionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call looks up the binding for the given layout id, and the cast relies on
        // that id mapping to a subclass of this type.
        return (FunctionFragmentBinding)bind(component, view, R.layout.function_fragment);
    }
}
