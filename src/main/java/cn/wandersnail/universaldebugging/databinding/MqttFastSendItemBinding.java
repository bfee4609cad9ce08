/*
 * Abstract binding for one fast-send list row. It exposes the row's check box, sort image and send
 * button, and holds the bound MqttFastSendMessage and view model. Subclasses supply setItem and
 * setViewModel, which store the value and schedule a rebind. The static inflate and bind helpers
 * build the row from the mqtt_fast_send_item layout; the short forms pass DataBindingUtil's
 * default component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MqttFastSendItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView sortImage;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView sendButton;
    // variables
    @Bindable
    protected cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage mItem;
    /**
     * Only the subclass's setViewModel writes this field; getViewModel returns it, which is null
     * until a model is set.
     */
    @Bindable
    protected cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel mViewModel;

    /**
     * _localFieldCount is the number of LiveData slots the subclass observes; it is passed
     * unchanged to ViewDataBinding.
     */
    protected MqttFastSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox checkBox
        , androidx.appcompat.widget.AppCompatImageView sortImage
        , cn.wandersnail.widget.textview.RoundTextView sendButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.sortImage = sortImage;
        this.sendButton = sendButton;
    }
    /**
     * Implementations must store the item in mItem and mark it dirty, so that getItem returns it
     * and the texts refresh on the next binding pass.
     */
    public abstract void setItem(@Nullable cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage Item);
    @Nullable
    public cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage getItem() {
        return mItem;
    }
    public abstract void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel ViewModel);
    @Nullable
    public cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MqttFastSendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form uses the default DataBindingComponent and otherwise behaves like
        // the deprecated overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MqttFastSendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated mqtt_fast_send_item layout, so that the layout id
     * matches the binding being looked up.
     */
    public static MqttFastSendItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MqttFastSendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates mqtt_fast_send_item under root and returns the binding class
        // registered for that layout; component may be null.
        return ViewDataBinding.<MqttFastSendItemBinding>inflateInternal(inflater, cn.wandersnail.universaldebugging.ResourceIds.Layout.mqtt_fast_send_item, root, attachToRoot, component);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MqttFastSendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row is inflated with no parent and is not attached, so the caller must add
        // binding.getRoot() to a container itself.
        return ViewDataBinding.<MqttFastSendItemBinding>inflateInternal(inflater, cn.wandersnail.universaldebugging.ResourceIds.Layout.mqtt_fast_send_item, null, false, component);
    }


    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static MqttFastSendItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type for the
        // given layout id.
        return (MqttFastSendItemBinding)bind(component, view, cn.wandersnail.universaldebugging.ResourceIds.Layout.mqtt_fast_send_item);
    }
}
