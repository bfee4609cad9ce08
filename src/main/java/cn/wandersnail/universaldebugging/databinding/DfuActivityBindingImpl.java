/*
 * Binds the DFU screen to a DfuViewModel: progress drives the progress bar, the select text hides
 * while an update runs, and the start text is enabled only when no update runs and canRun is true.
 * Three LiveData slots (0 progress, 1 updating, 2 canRun) report through onFieldChange, which ORs
 * 0x1, 0x2 or 0x4 into mDirtyFlags; setViewModel adds 0x8 and invalidateAll sets 0x10.
 * executeBindings takes the bits, re-reads only values whose masks match, and applies them to the
 * matching views.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.dfu.DfuViewModel;
import cn.wandersnail.widget.NumberProgressBar;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public class DfuActivityBindingImpl extends DfuActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 7 are views found by id. Slots 0 to 3 come from tagged views: root, start text,
    // progress bar and select text.
    sViewsWithIds.put(ResourceIds.Id.tvDevice, 4);
    sViewsWithIds.put(ResourceIds.Id.tvFirmware, 5);
    sViewsWithIds.put(ResourceIds.Id.lv, 6);
    sViewsWithIds.put(ResourceIds.Id.topBar, 7);
  }

  // views
  @NonNull
  private final QMUIWindowInsetLayout mboundView0;
  private long mDirtyFlags = -1L;

  public DfuActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the bindings array length, indices 0 to 7; the private constructor declares 3 observed
    // slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DfuActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (ListView) bindings[6]
        , (NumberProgressBar) bindings[2]
        , (QMUITopBarLayout) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (RoundTextView) bindings[1]
        );
    this.mboundView0 = (QMUIWindowInsetLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.selectText.setTag(null);
    this.startText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 lies in every mask used by executeBindings, so this single bit refreshes every view.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 25 is the id of the viewModel variable
    if (25 == variableId) {
      setViewModel((DfuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DfuViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x8 is also in every mask, so a new view model re-reads all three values and moves the
      // observers to its LiveData.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgress((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelUpdating((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCanRun((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelProgress(MutableLiveData<Integer> ViewModelProgress,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelUpdating(MutableLiveData<Boolean> ViewModelUpdating,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCanRun(MutableLiveData<Boolean> ViewModelCanRun, int fieldId) {
    if (fieldId == 0) {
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
      // Read and cleared together under the lock, so changes arriving during binding set bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Integer> viewModelProgress = null;
    int viewModelProgressGetValue = 0;
    LiveData<Boolean> viewModelUpdating = null;
    int viewModelUpdatingViewGONEViewVISIBLE = 0;
    boolean viewModelUpdatingGetValue = false;
    LiveData<Boolean> viewModelCanRun = null;
    boolean viewModelCanRunGetValue = false;
    boolean viewModelUpdating1 = false;
    DfuViewModel viewModel = this.viewModel;

    boolean viewModelUpdating1ViewModelCanRunGetValueBooleanFalse = false;

    if ((dirtyFlags & 0x1fL) != 0) {



      // 0x19 = 0x1|0x8|0x10: progress is re-read for its own change, a new view model or a full
      // refresh, and null counts as 0.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.progress
          viewModelProgress = viewModel.getProgress();
        }
        updateLiveDataRegistration(0, viewModelProgress);

        // read viewModel.progress.getValue(), null counts as 0
        viewModelProgressGetValue = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
      }
      // 0x1e = 0x2|0x4|0x8|0x10: updating is re-read when it or canRun changed, because the
      // start-text state depends on both.
      if ((dirtyFlags & 0x1eL) != 0) {

        if (viewModel != null) {
          // read viewModel.updating
          viewModelUpdating = viewModel.getUpdating();
        }
        updateLiveDataRegistration(1, viewModelUpdating);

        // read viewModel.updating.getValue(), null counts as false
        viewModelUpdatingGetValue = ViewDataBinding.safeUnbox(viewModelUpdating != null ? viewModelUpdating.getValue() : null);
        if ((dirtyFlags & 0x1aL) != 0) {
          if(viewModelUpdatingGetValue) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }


        // read !viewModel.updating.getValue()
        viewModelUpdating1 = !viewModelUpdatingGetValue;
        // 0x100 records that no update is running, the only case in which canRun is read below.
        if ((dirtyFlags & 0x1eL) != 0) {
          if(viewModelUpdating1) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
        // read (viewModel.updating.getValue()) ? (View.GONE) : (View.VISIBLE)
        viewModelUpdatingViewGONEViewVISIBLE = ((viewModelUpdatingGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
    }
    // canRun is only read while no update is running
    if ((dirtyFlags & 0x100L) != 0) {

      if (viewModel != null) {
        // read viewModel.canRun
        viewModelCanRun = viewModel.getCanRun();
      }
      // When updating is true this registration is skipped, so slot 2 keeps the LiveData it last
      // observed. A canRun change still sets 0x4 and re-runs the updating branch.
      updateLiveDataRegistration(2, viewModelCanRun);

      // read viewModel.canRun.getValue(), null counts as false
      viewModelCanRunGetValue = ViewDataBinding.safeUnbox(viewModelCanRun != null ? viewModelCanRun.getValue() : null);
    }
    // read !viewModel.updating.getValue() ? viewModel.canRun.getValue() : false
    viewModelUpdating1ViewModelCanRunGetValueBooleanFalse = viewModelUpdating1 && viewModelCanRunGetValue;
    // batch finished
    if ((dirtyFlags & 0x19L) != 0) {
      this.progressBar.setProgress(viewModelProgressGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // GONE while updating is true, otherwise VISIBLE.
      this.selectText.setVisibility(viewModelUpdatingViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
      // If updating is true this is false whatever canRun holds. If updating is false and canRun
      // is true it is true, and a null canRun counts as false. A progress-only pass (0x1) skips
      // the 0x1e branch, so the false computed then is not applied.
      this.startText.setEnabled(viewModelUpdating1ViewModelCanRunGetValueBooleanFalse);
    }
  }
}
