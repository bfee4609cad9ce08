/*
 * Keeps the award record screen's views in step with an InviteAwardRecordViewModel. setViewModel,
 * or a change in one of its three LiveData (loading, records, totalDays), sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and re-reads
 * only the LiveData whose masks match. It re-registers observers for them and writes the
 * total-days text and the visibility of the empty text and progress bar. The empty text depends on
 * both loading and records, so a change in either re-reads both.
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
 * Binds the award record screen to InviteAwardRecordViewModel: total days, the empty text and the
 * progress bar.
 */
public class InviteAwardRecordActivityBindingImpl extends InviteAwardRecordActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 3, the total, the empty text and the progress bar, are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.recyclerView, 4);
    sViewsWithIds.put(ResourceIds.Id.toolbar, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  /**
   * The progress bar. It is visible only while loading holds true.
   */
  @NonNull
  private final android.widget.ProgressBar mboundView3;

  /**
   * The root must be the inflated award record layout; mapBindings fills the six slots from its
   * ids and tags.
   */
  public InviteAwardRecordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * The recycler view and toolbar go to fields of the base class; the three tagged views and the
   * root are kept here.
   */
  private InviteAwardRecordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local fields: the LiveData observed in executeBindings, by slot as in onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ProgressBar) bindings[3];
    this.mboundView3.setTag(null);
    // Stores this binding on the root, so it can be looked up from the view.
    setRootTag(root);
    // Runs last, after every field is set, so the first pass binds all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the full-rebind bit and is in every mask in executeBindings, so the next pass
      // refreshes all three views.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id is rejected with false.
    if (25 == variableId) {
      setViewModel((cn.wandersnail.universaldebugging.ui.invite.InviteAwardRecordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.invite.InviteAwardRecordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The view model bit is in every mask, so a new or null view model re-reads all three
      // LiveData and moves the observers to it.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the indexes given to updateLiveDataRegistration: 0 loading, 1 records, 2
    // totalDays. Any other id returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelRecords((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem>>) object, fieldId);
      case 2 :
        return onChangeViewModelTotalDays((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
    }
    return false;
  }

  /**
   * Marks bit 0x1, which is in masks 0x1b and 0x19, so the progress bar and the empty text are
   * both redone.
   */
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x2 is in mask 0x1b but not 0x19, so the empty text is recomputed while the progress bar
   * is left alone.
   */
  private boolean onChangeViewModelRecords(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem>> ViewModelRecords, int fieldId) {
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
   * Bit 0x4 is only in mask 0x1c, so only the total text is rewritten.
   */
  private boolean onChangeViewModelTotalDays(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelTotalDays, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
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
    // Read once into a local, so the whole pass uses one instance.
    cn.wandersnail.universaldebugging.ui.invite.InviteAwardRecordViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.Boolean viewModelLoadingGetValue = null;
    androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem>> viewModelRecords = null;
    java.util.List<cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem> viewModelRecordsGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelTotalDays = null;
    java.lang.Float viewModelTotalDaysGetValue = null;
    // With no view model every value stays null. The pass then gives loading false, noRecords true
    // and a total of "0", so the empty text shows and the progress bar is gone.
    boolean loading = false;
    boolean noRecords = false;
    int loadingVisibility = 0;
    int emptyVisibility = 0;
    java.lang.String totalDaysText = null;

    // The mask takes in the records bit too, because the empty text below needs the current
    // loading value even when only records changed.
    if ((dirtyFlags & 0x1bL) != 0) {
      if (viewModel != null) {
        // read viewModel.loading
        viewModelLoading = viewModel.getLoading();
      }
      // Registering null, as when there is no view model, drops the observer on the previous
      // LiveData.
      updateLiveDataRegistration(0, viewModelLoading);
      if (viewModelLoading != null) {
        // read viewModel.loading.getValue()
        viewModelLoadingGetValue = viewModelLoading.getValue();
      }
      loading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
      loadingVisibility = loading ? View.VISIBLE : View.GONE;
    }
    // Records are read under the same mask, so they are also read when only loading changed, again
    // for the empty text.
    if ((dirtyFlags & 0x1bL) != 0) {
      if (viewModel != null) {
        // read viewModel.records
        viewModelRecords = viewModel.getRecords();
      }
      updateLiveDataRegistration(1, viewModelRecords);
      if (viewModelRecords != null) {
        // read viewModel.records.getValue()
        viewModelRecordsGetValue = viewModelRecords.getValue();
      }
      noRecords = viewModelRecordsGetValue == null || viewModelRecordsGetValue.isEmpty();
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      if (viewModel != null) {
        // read viewModel.totalDays
        viewModelTotalDays = viewModel.getTotalDays();
      }
      updateLiveDataRegistration(2, viewModelTotalDays);
      if (viewModelTotalDays != null) {
        // read viewModel.totalDays.getValue()
        viewModelTotalDaysGetValue = viewModelTotalDays.getValue();
      }
      // For example, totalDays 2.5 gives "2.5" and null gives "0", each followed by the day
      // suffix.
      totalDaysText = daysText(viewModelTotalDaysGetValue) + "天";
    }
    // Placed after both reads because it needs both values. With loading true and an empty list,
    // the result is GONE; once loading turns false, it is VISIBLE.
    if ((dirtyFlags & 0x1bL) != 0) {
      // The empty text shows only once loading has ended with no records.
      emptyVisibility = (noRecords && !loading) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, totalDaysText);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      this.mboundView2.setVisibility(emptyVisibility);
    }
    // 0x19 leaves out the records bit. On a records-only pass loadingVisibility is still computed
    // but not applied.
    if ((dirtyFlags & 0x19L) != 0) {
      this.mboundView3.setVisibility(loadingVisibility);
    }
  }

  /**
   * Days as the screen shows them: 3.0 gives "3", 0.5 gives "0.5", null gives "0".
   */
  private static java.lang.String daysText(@Nullable java.lang.Float days) {
    // A null value unboxes to 0f.
    float value = androidx.databinding.ViewDataBinding.safeUnbox(days);
    // Values past the int range fail the comparison because the cast clamps. For example, 3e9f
    // casts to Integer.MAX_VALUE, so the output is "3.0E9"; NaN likewise gives "NaN".
    return value == (int) value ? java.lang.String.valueOf((int) value) : java.lang.String.valueOf(value);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel.records
      flag 2 (0x4L): viewModel.totalDays
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
