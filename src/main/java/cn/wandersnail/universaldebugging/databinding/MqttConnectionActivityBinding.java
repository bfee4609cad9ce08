/*
 * Declares typed handles for the views in the MQTT connection screen's layout and a slot for its
 * MqttConnectionViewModel. It also provides static factories that either inflate that layout or
 * attach to a view already inflated from it. Every factory ends in a ViewDataBinding base helper
 * with ResourceIds.Layout.mqtt_connection_activity, and the result is cast to this type. A caller
 * first obtains the binding, then supplies the model through setViewModel, which the concrete
 * subclass turns into a rebind.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.mqtt.conn.MqttConnectionViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class MqttConnectionActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox autoScrollCheckBox;

  @NonNull
  public final AppCompatCheckBox showTimestampCheckBox;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final AppCompatTextView filterLabel;

  @NonNull
  public final FrameLayout topicLayout;

  @NonNull
  public final ListView logList;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView cancelFilterText;

  @NonNull
  public final RoundTextView clearText;

  @NonNull
  public final AppCompatTextView connectText;

  @NonNull
  public final RoundTextView pauseText;

  /**
   * Read by the subclass each time bindings run. It stays null until setViewModel is called, so
   * getViewModel returns null before that.
   */
  @Bindable
  protected MqttConnectionViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass tracks. The view
   * arguments arrive already resolved from the inflated tree and are stored as given.
   */
  protected MqttConnectionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox autoScrollCheckBox, AppCompatCheckBox showTimestampCheckBox,
      AppCompatImageView moreImage, AppCompatTextView filterLabel, FrameLayout topicLayout,
      ListView logList, LinearLayout menuLayout, QMUITopBarLayout topBar,
      AppCompatTextView cancelFilterText, RoundTextView clearText, AppCompatTextView connectText,
      RoundTextView pauseText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoScrollCheckBox = autoScrollCheckBox;
    this.showTimestampCheckBox = showTimestampCheckBox;
    this.moreImage = moreImage;
    this.filterLabel = filterLabel;
    this.topicLayout = topicLayout;
    this.logList = logList;
    this.menuLayout = menuLayout;
    this.topBar = topBar;
    this.cancelFilterText = cancelFilterText;
    this.clearText = clearText;
    this.connectText = connectText;
    this.pauseText = pauseText;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted, in which case the
   * views fall back to empty or unchecked values.
   */
  public abstract void setViewModel(@Nullable MqttConnectionViewModel viewModel);

  @Nullable
  public MqttConnectionViewModel getViewModel() {
    return viewModel;
  }

  public static MqttConnectionActivityBinding bind(@NonNull View view) {
    // Fills in the process-wide default binding component and delegates to the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MqttConnectionActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind attaches to a view that already exists. The cast relies on that view having
    // been inflated from the MQTT connection layout.
    return (MqttConnectionActivityBinding)bind(component, view, ResourceIds.Layout.mqtt_connection_activity);
  }

  @NonNull
  public static MqttConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument inflate: it adds the default component, so the result may be attached to root
    // immediately when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MqttConnectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MqttConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, which is then
    // cast to this type.
    return (MqttConnectionActivityBinding)inflateInternal(inflater, ResourceIds.Layout.mqtt_connection_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MqttConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree is returned detached and the
    // caller must add it to a parent.
    return (MqttConnectionActivityBinding)inflateInternal(inflater, ResourceIds.Layout.mqtt_connection_activity, null, false, component);
  }
}
