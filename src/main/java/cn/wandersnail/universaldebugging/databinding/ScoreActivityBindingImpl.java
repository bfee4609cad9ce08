/*
 * Keeps the rate-for-reward screen in step with a ScoreViewModel and carries the comment field's
 * edits back into it. Change handlers and setViewModel only set bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits under the lock, re-reads only the LiveData whose masks
 * match, re-registers each observer by slot, and writes to the views. Bit 4 (model replaced) and
 * bit 5 (full refresh) are in every mask, and bit 5 alone also attaches the text watcher. Edits
 * flow through mboundView4androidTextAttrChanged into viewModel.commentContent, whose change then
 * sets bit 2 and rebinds the field.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * Binds the rate-for-reward screen to ScoreViewModel: reward text, review tip against the form,
 * the comment field (two-way with viewModel.commentContent) and the progress bar.
 */
public class ScoreActivityBindingImpl extends ScoreActivityBinding {

  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps a view id to its slot in the bindings array read by the private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 5 are found by their tags: reward, review tip, form, comment field and progress
    // bar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.btnGoMarket, 6);
    sViewsWithIds.put(ResourceIds.Id.btnSubmit, 7);
    sViewsWithIds.put(ResourceIds.Id.spinnerMarket, 8);
    sViewsWithIds.put(ResourceIds.Id.toolbar, 9);
    sViewsWithIds.put(ResourceIds.Id.tvTips, 10);
  }

  /**
   * Slot 0, the root layout.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Slot 1, shows viewModel.reward as is.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  /**
   * Slot 2, the review tip, visible only while inReview is true.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  /**
   * Slot 3, the form, visible only while inReview is false.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView3;
  /**
   * Slot 4, the comment field, bound both ways to viewModel.commentContent.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatEditText mboundView4;
  /**
   * Slot 5, shown or hidden by viewModel.loading.
   */
  @NonNull
  private final android.widget.ProgressBar mboundView5;

  /**
   * mapBindings fills each slot by id or tag in a single walk of the inflated tree.
   */
  public ScoreActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 6 to 10 are cast and handed to the base class fields; a view type that does not match
   * throws ClassCastException.
   */
  private ScoreActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 local fields: the LiveData observed in executeBindings, by slot as in onFieldChange.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
    // Each view found by tag has its tag cleared once it is held in a field.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.ProgressBar) bindings[5];
    this.mboundView5.setTag(null);
    // Attaches this binding to the root view so it can later be looked up from that view.
    setRootTag(root);
    // Must run last. Its pass reads every field, and through bit 5 it also installs the text
    // watcher.
    invalidateAll();
  }

  /**
   * Sets mDirtyFlags to bit 5 alone. That bit is in every mask, and it is the only bit that
   * attaches the watcher.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * True until executeBindings clears whatever bits are pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only id 25, the same id setViewModel notifies with; any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (25 == variableId) {
      setViewModel((cn.wandersnail.universaldebugging.ui.score.ScoreViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 4, so every branch re-reads its LiveData from the new model. It does not set bit 5,
   * so the watcher already attached stays in place.
   */
  @Override
  public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.score.ScoreViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  /**
   * Dispatches by the slot each LiveData was registered under in executeBindings: 0 reward, 1
   * inReview, 2 commentContent, 3 loading.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelReward((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelInReview((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCommentContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Sets bit 0, which reruns only the reward branch and its write. It returns true only for
   * BR._all.
   */
  private boolean onChangeViewModelReward(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReward, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelInReview(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInReview, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Also fires after each edit, because the watcher writes the text into this same LiveData.
   */
  private boolean onChangeViewModelCommentContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommentContent, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and cleared under the lock, so a change during this pass schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so the whole pass uses a single model.
    cn.wandersnail.universaldebugging.ui.score.ScoreViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReward = null;
    java.lang.String viewModelRewardGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInReview = null;
    java.lang.Boolean viewModelInReviewGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentContent = null;
    java.lang.String viewModelCommentContentGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.Boolean viewModelLoadingGetValue = null;
    boolean inReview = false;
    int reviewTipVisibility = 0;
    int formVisibility = 0;
    int loadingVisibility = 0;

    // 0x31 is bit 0 (reward) plus bits 4 and 5. Example: flags 0x1 give 0x1 & 0x31 = 0x1, so only
    // the reward text is rewritten.
    if ((dirtyFlags & 0x31L) != 0) {
      if (viewModel != null) {
        // read viewModel.reward
        viewModelReward = viewModel.getReward();
      }
      // Runs even when the LiveData is null, so switching models replaces what slot 0 observes.
      updateLiveDataRegistration(0, viewModelReward);
      if (viewModelReward != null) {
        // read viewModel.reward.getValue()
        viewModelRewardGetValue = viewModelReward.getValue();
      }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      if (viewModel != null) {
        // read viewModel.inReview
        viewModelInReview = viewModel.getInReview();
      }
      updateLiveDataRegistration(1, viewModelInReview);
      if (viewModelInReview != null) {
        // read viewModel.inReview.getValue()
        viewModelInReviewGetValue = viewModelInReview.getValue();
      }
      // safeUnbox maps null to false, so without a value the form shows and the tip stays hidden.
      inReview = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInReviewGetValue);
      // While a comment is in review, the tip replaces the form.
      reviewTipVisibility = inReview ? View.VISIBLE : View.GONE;
      formVisibility = inReview ? View.GONE : View.VISIBLE;
    }
    // 0x34 is bit 2 (commentContent) plus bits 4 and 5.
    if ((dirtyFlags & 0x34L) != 0) {
      if (viewModel != null) {
        // read viewModel.commentContent
        viewModelCommentContent = viewModel.getCommentContent();
      }
      updateLiveDataRegistration(2, viewModelCommentContent);
      if (viewModelCommentContent != null) {
        // read viewModel.commentContent.getValue()
        viewModelCommentContentGetValue = viewModelCommentContent.getValue();
      }
    }
    // 0x38 is bit 3 (loading) plus bits 4 and 5.
    if ((dirtyFlags & 0x38L) != 0) {
      if (viewModel != null) {
        // read viewModel.loading
        viewModelLoading = viewModel.getLoading();
      }
      updateLiveDataRegistration(3, viewModelLoading);
      if (viewModelLoading != null) {
        // read viewModel.loading.getValue()
        viewModelLoadingGetValue = viewModelLoading.getValue();
      }
      loadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x31L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRewardGetValue);
    }
    // Both views are set from one inReview value, so exactly one of them is visible after the
    // pass.
    if ((dirtyFlags & 0x32L) != 0) {
      this.mboundView2.setVisibility(reviewTipVisibility);
      this.mboundView3.setVisibility(formVisibility);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // setText skips equal text, so typed text coming back through the LiveData does not reset
      // the cursor.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCommentContentGetValue);
    }
    // The watcher reads mViewModel on each edit, so after a model switch the same watcher writes
    // to the new model.
    if ((dirtyFlags & 0x20L) != 0) {
      // Attached once, on the full rebind.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
    }
    // safeUnbox mapped a null loading value to false, which hides the bar.
    if ((dirtyFlags & 0x38L) != 0) {
      this.mboundView5.setVisibility(loadingVisibility);
    }
  }

  // writes the edited text back into viewModel.commentContent
  private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs on each text change in the comment field and copies the current text into the model.
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
      // Reads the field at call time, so edits go to whichever model is set at that moment.
      cn.wandersnail.universaldebugging.ui.score.ScoreViewModel viewModel = mViewModel;
      // With no view model or no LiveData the text stays only in the view.
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentContent = viewModel.getCommentContent();
        if (viewModelCommentContent != null) {
          // This change reaches the slot 2 observer, which sets bit 2. The rebind then hands the
          // same text back to the field.
          viewModelCommentContent.setValue(callbackArg_0);
        }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.reward
      flag 1 (0x2L): viewModel.inReview
      flag 2 (0x4L): viewModel.commentContent
      flag 3 (0x8L): viewModel.loading
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
