/*
 * Declares the view references and the viewModel variable for the benefit_package_activity layout,
 * plus the static factories that inflate or bind it. Each inflate overload ends in inflateInternal
 * with that layout id, and the bind overloads in ViewDataBinding's bind helper; the shorter forms
 * pass DataBindingUtil's default component. Subclasses implement setViewModel and carry the
 * variable into the views.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.settings.BenefitPackageViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BenefitPackageActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView noRecordImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigned only through the abstract setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected BenefitPackageViewModel viewModel;

  /**
   * The ivNoRecord parameter is stored in the noRecordImage field; the other views keep their
   * parameter names.
   */
  protected BenefitPackageActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, AppCompatImageView ivNoRecord,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.noRecordImage = ivNoRecord;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses store the view model and schedule a rebind here.
   */
  public abstract void setViewModel(@Nullable BenefitPackageViewModel viewModel);

  @Nullable
  public BenefitPackageViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BenefitPackageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot controls whether the layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BenefitPackageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates benefit_package_activity with the given parent and component.
    return ViewDataBinding.<BenefitPackageActivityBinding>inflateInternal(inflater, ResourceIds.Layout.benefit_package_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BenefitPackageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BenefitPackageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<BenefitPackageActivityBinding>inflateInternal(inflater, ResourceIds.Layout.benefit_package_activity, null, false, component);
  }

  public static BenefitPackageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BenefitPackageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic bind result to this type for the benefit_package_activity layout.
    return (BenefitPackageActivityBinding)bind(component, view, ResourceIds.Layout.benefit_package_activity);
  }
}
