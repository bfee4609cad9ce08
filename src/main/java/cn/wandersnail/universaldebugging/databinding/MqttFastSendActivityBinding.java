/*
 * Declares handles for the views in the MQTT fast-send screen's layout and a slot for its
 * MqttFastSendViewModel. It also provides static factories that inflate that layout or attach to
 * an existing view. All factories end in a ViewDataBinding base helper with
 * ResourceIds.Layout.mqtt_fast_send_activity and cast the result to this type. The shorter
 * overloads fill in the default binding component.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class MqttFastSendActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final AppCompatImageView noRecordImage;

  @NonNull
  public final AppCompatImageView selectAllImage;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final RecyclerView sendList;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Holds the model supplied through setViewModel. getViewModel returns null until that call.
   */
  @Bindable
  protected MqttFastSendViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass tracks. The six views arrive
   * resolved from the inflated tree and are stored as given.
   */
  protected MqttFastSendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteImage, AppCompatImageView noRecordImage,
      AppCompatImageView selectAllImage, ConstraintLayout editLayout, RecyclerView sendList,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImage = deleteImage;
    this.noRecordImage = noRecordImage;
    this.selectAllImage = selectAllImage;
    this.editLayout = editLayout;
    this.sendList = sendList;
    this.topBar = topBar;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable MqttFastSendViewModel viewModel);

  @Nullable
  public MqttFastSendViewModel getViewModel() {
    return mViewModel;
  }

  public static MqttFastSendActivityBinding bind(@NonNull View view) {
    // Uses the default binding component and delegates to the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MqttFastSendActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from the fast-send layout. The cast depends on that view
    // coming from this layout.
    return (MqttFastSendActivityBinding)bind(component, view, ResourceIds.Layout.mqtt_fast_send_activity);
  }

  @NonNull
  public static MqttFastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component before inflating, honouring root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MqttFastSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MqttFastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, which is then cast to this
    // type.
    return (MqttFastSendActivityBinding)inflateInternal(inflater, ResourceIds.Layout.mqtt_fast_send_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MqttFastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree is returned detached for the
    // caller to add.
    return (MqttFastSendActivityBinding)inflateInternal(inflater, ResourceIds.Layout.mqtt_fast_send_activity, null, false, component);
  }
}
