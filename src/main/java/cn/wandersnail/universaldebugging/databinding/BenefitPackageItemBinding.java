/*
 * Declares the typed binding for one benefit package row: four text views kept as final fields and
 * a bindable BenefitPackage held in mItem. Every static inflate and bind overload ends in a
 * ViewDataBinding call with this layout's id, which returns the concrete binding. In
 * BenefitPackageItemBindingImpl, setItem stores the package, marks it dirty and schedules a
 * rebind. Its executeBindings then writes the name and detail texts and shows scanButton only when
 * canTransfer is true.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.internal.api.entity.resp.BenefitPackage;
import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * Binding for benefit_package_item, one benefit package row. Its variable is item; the two time
 * texts are filled by the adapter, the buttons get their listeners there.
 */
public abstract class BenefitPackageItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView useButton;

  @NonNull
  public final AppCompatTextView sendTimeText;

  @NonNull
  public final AppCompatTextView expireTimeText;

  @NonNull
  public final AppCompatTextView scanButton;

  @Bindable
  protected BenefitPackage mItem;

  /**
   * The field names differ from the parameter names. useButton gets the view passed as tvConsume,
   * and scanButton gets the one passed as tvTransfer. The Impl fills tvTransfer from slot 3 and
   * the others from slots 4 to 6.
   */
  protected BenefitPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvConsume,
      AppCompatTextView tvCreateTime,
      AppCompatTextView tvExpireTime,
      AppCompatTextView tvTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.useButton = tvConsume;
    this.sendTimeText = tvCreateTime;
    this.expireTimeText = tvExpireTime;
    this.scanButton = tvTransfer;
  }

  /**
   * The Impl sets dirty flag 0x1, notifies property id 14 and requests a rebind. A null item binds
   * null texts, and a null canTransfer hides scanButton.
   */
  public abstract void setItem(@Nullable BenefitPackage item);

  @Nullable
  public BenefitPackage getItem() {
    // Returns the last value given to setItem, or null before the first call; it never reads the
    // views.
    return mItem;
  }

  @NonNull
  public static BenefitPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BenefitPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BenefitPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<BenefitPackageItemBinding>inflateInternal(inflater, ResourceIds.Layout.benefit_package_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BenefitPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; with attachToRoot true the inflated view is also
    // added to it.
    return ViewDataBinding.<BenefitPackageItemBinding>inflateInternal(inflater, ResourceIds.Layout.benefit_package_item, root, attachToRoot, component);
  }

  public static BenefitPackageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BenefitPackageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (BenefitPackageItemBinding)bind(component, view, ResourceIds.Layout.benefit_package_item);
  }
}
