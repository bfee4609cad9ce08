/*
 * Declares the score screen's id-matched views and its view-model variable, plus factory methods
 * that add the default component or pass the score_activity layout id to the library. In the
 * concrete subclass, setViewModel stores the model, marks it dirty and requests a rebind. The next
 * pass reads the model's LiveData and observes each one through four local-field slots.
 * getViewModel only returns the stored reference.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.score.ScoreViewModel;

/**
 * Binding for score_activity. Its variable is viewModel: reward text, review state, loading state
 * and the comment field, which is two-way bound to viewModel.commentContent.
 */
public abstract class ScoreActivityBinding extends ViewDataBinding {
  /**
   * These five view fields come from binding slots 6 to 10, matched by id, and the subclass's
   * executeBindings writes none of them.
   */
  @NonNull
  public final AppCompatTextView btnGoMarket;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final AppCompatSpinner spinnerMarket;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * This is replaced on each setViewModel call, and the next pass after a switch drops the
   * observers on the old model's LiveData.
   */
  @Bindable
  protected ScoreViewModel mViewModel;

  /**
   * The subclass passes 4 as the local field count: one slot each for reward, inReview,
   * commentContent and loading.
   */
  protected ScoreActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnGoMarket,
      AppCompatTextView btnSubmit,
      AppCompatSpinner spinnerMarket,
      Toolbar toolbar,
      AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoMarket = btnGoMarket;
    this.btnSubmit = btnSubmit;
    this.spinnerMarket = spinnerMarket;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
  }

  public abstract void setViewModel(@Nullable ScoreViewModel viewModel);

  @Nullable
  public ScoreViewModel getViewModel() {
    // Null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ScoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, the returned root is detached, and its layout_ attributes get no
    // LayoutParams.
    return ViewDataBinding.<ScoreActivityBinding>inflateInternal(inflater, ResourceIds.Layout.score_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ScoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoreActivityBinding>inflateInternal(inflater, ResourceIds.Layout.score_activity, root, attachToRoot, component);
  }

  public static ScoreActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoreActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (ScoreActivityBinding)bind(component, view, ResourceIds.Layout.score_activity);
  }
}
