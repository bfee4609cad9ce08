/*
 * Declares the typed binding for the recommendation dialog: a picture banner, detail and ignore
 * buttons, and message and title texts, all final. There is no bindable variable.
 * HighRecommendAppDialogBindingImpl's setVariable therefore returns false for every id, and its
 * executeBindings only clears the dirty flags. Views reach the fields through the constructor.
 * Every static inflate and bind overload passes this layout's id to ViewDataBinding.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for high_recommend_app_dialog: title, introduction, a picture banner and two buttons. It
 * has no variables; the dialog fills the views itself.
 */
public abstract class HighRecommendAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final AppCompatTextView viewDetailButton;

  @NonNull
  public final AppCompatTextView ignoreButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The Impl finds all five views by id and passes them from slots 1 to 5 in this order: banner,
   * detail, ignore, message, title. The fields are renamed from these parameters.
   */
  protected HighRecommendAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerViewPager,
      AppCompatTextView tvDetail,
      AppCompatTextView tvIgnore,
      AppCompatTextView tvMsg,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = bannerViewPager;
    this.viewDetailButton = tvDetail;
    this.ignoreButton = tvIgnore;
    this.messageText = tvMsg;
    this.titleText = tvTitle;
  }

  @NonNull
  public static HighRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HighRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HighRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false; the dialog must add the returned root
    // itself.
    return ViewDataBinding.<HighRecommendAppDialogBinding>inflateInternal(inflater, ResourceIds.Layout.high_recommend_app_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HighRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and with attachToRoot true also receives the
    // view.
    return ViewDataBinding.<HighRecommendAppDialogBinding>inflateInternal(inflater, ResourceIds.Layout.high_recommend_app_dialog, root, attachToRoot, component);
  }

  public static HighRecommendAppDialogBinding bind(@NonNull View view) {
    // The view passed must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HighRecommendAppDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (HighRecommendAppDialogBinding)bind(component, view, ResourceIds.Layout.high_recommend_app_dialog);
  }
}
