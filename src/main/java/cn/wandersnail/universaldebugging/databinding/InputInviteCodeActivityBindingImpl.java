package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;

/**
 * Binds the invite code screen to InputInviteCodeViewModel: the code field is two-way with
 * viewModel.code, and the submit button calls viewModel.submitInviteCode().
 */
public class InputInviteCodeActivityBindingImpl extends InputInviteCodeActivityBinding implements ViewClickCallback.ClickCallbackHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // btnClose has no number in ResourceIds, so R gives its id. Slots 1 and 2, the code field and
    // the submit button, are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnClose, 3);
    sViewsWithIds.put(ResourceIds.Id.toolbar, 4);
    sViewsWithIds.put(ResourceIds.Id.tvTips, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatEditText mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;

  public InputInviteCodeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private InputInviteCodeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: the LiveData observed in executeBindings, by slot as in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Source id 1 is the submit button, the only click source.
    mCallback1 = new ViewClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    if (25 == variableId) {
      setViewModel((cn.wandersnail.universaldebugging.ui.invite.InputInviteCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.invite.InputInviteCodeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    cn.wandersnail.universaldebugging.ui.invite.InputInviteCodeViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
    java.lang.String viewModelCodeGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.code
        viewModelCode = viewModel.getCode();
      }
      // Passing null drops the observer left from an earlier view model.
      updateLiveDataRegistration(0, viewModelCode);
      if (viewModelCode != null) {
        // read viewModel.code.getValue()
        viewModelCodeGetValue = viewModelCode.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // setText skips equal text, so typed text coming back through the LiveData does not reset
      // the cursor.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCodeGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached once, on the full rebind.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
      this.mboundView2.setOnClickListener(mCallback1);
    }
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  // writes the edited text back into viewModel.code
  private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
      cn.wandersnail.universaldebugging.ui.invite.InputInviteCodeViewModel viewModel = mViewModel;
      // With no view model or no LiveData the text stays only in the view.
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = viewModel.getCode();
        if (viewModelCode != null) {
          viewModelCode.setValue(callbackArg_0);
        }
      }
    }
  };

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    cn.wandersnail.universaldebugging.ui.invite.InputInviteCodeViewModel viewModel = mViewModel;
    // A click before a view model is set does nothing.
    if (viewModel != null) {
      viewModel.submitInviteCode();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.code
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
