/*
 * Concrete binding for the MQTT clients screen that shows the top tip only while the view model's
 * `noClient` LiveData holds true. `setViewModel` sets bit 0x2, `invalidateAll` sets 0x4, and a
 * change to the observed LiveData sets 0x1 through `onFieldChange`. Any of these makes
 * `executeBindings` re-read `noClient`, re-register the observer on it, and set the tip to
 * `VISIBLE` or `GONE`. The tip is the only view this class writes to; the others are just looked
 * up and exposed as fields.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.mqtt.MqttClientsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public class MqttClientsActivityBindingImpl extends MqttClientsActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the four views that have ids but no binding expression to slots 2–5 of the bindings
   * array. Slot 0 (root) and slot 1 (tip) are not in this table.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.Id.adContainer, 2);
    sViewsWithIds.put(ResourceIds.Id.recyclerView, 3);
    sViewsWithIds.put(ResourceIds.Id.fabAdd, 4);
    sViewsWithIds.put(ResourceIds.Id.topBar, 5);
  }

  @NonNull
  private final QMUIWindowInsetLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MqttClientsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root, the tip, then the four ids from `sViewsWithIds`.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MqttClientsActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0, used for the `noClient` LiveData registered in `executeBindings`.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[2]
        , (FloatingActionButton) bindings[4]
        , (RecyclerView) bindings[3]
        , (QMUITopBarLayout) bindings[5]
        , (AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (QMUIWindowInsetLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the root and the tip have their tags cleared, since they are the two views not found
    // through `sViewsWithIds`.
    this.topTip.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidation bit and lies inside the 0x7 mask tested by
        // `executeBindings`.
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
    // 25 is the binding id of the "viewModel" variable
    if (25 == variableId) {
      // Any other id returns false. A non-`MqttClientsViewModel` object passed for id 25 throws
      // `ClassCastException`.
      setViewModel((MqttClientsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MqttClientsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Uses the same id 25 that `setVariable` accepts for the view model.
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is what `updateLiveDataRegistration(0, …)` registered, so the object here is the
        // `noClient` LiveData.
        return onNoClientChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onNoClientChanged(MutableLiveData<java.lang.Boolean> ViewModelNoClient, int fieldId) {
    // 0 is the id for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this) {
          // Sets 0x1 so the next `executeBindings` re-reads the value. Returning true reports that
          // the change affects this binding.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean ViewModelNoClientGetValue = null;
    int viewModelNoClientGetValueViewVISIBLEViewGONE = 0;
    LiveData<java.lang.Boolean> ViewModelNoClient = null;
    MqttClientsViewModel viewModel = mViewModel;
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelNoClientGetValue = false;

    // 0x7 is 0x1 | 0x2 | 0x4: a LiveData change, a new view model, or a full invalidation.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noClient
                    ViewModelNoClient = viewModel.getNoClient();
                }
                // Called even when `ViewModelNoClient` is null, so replacing or clearing the view
                // model moves the observer off the old LiveData.
                updateLiveDataRegistration(0, ViewModelNoClient);

                if (ViewModelNoClient != null) {
                    // read viewModel.noClient.getValue()
                    ViewModelNoClientGetValue = ViewModelNoClient.getValue();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noClient.getValue())
                    androidDatabindingViewDataBindingSafeUnboxViewModelNoClientGetValue = ViewDataBinding.safeUnbox(ViewModelNoClientGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                // 0x10 records that the tip will be shown and 0x8 that it will be hidden.
                if(androidDatabindingViewDataBindingSafeUnboxViewModelNoClientGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                    // the tip is only shown while there is no client
                    viewModelNoClientGetValueViewVISIBLEViewGONE = androidDatabindingViewDataBindingSafeUnboxViewModelNoClientGetValue ? View.VISIBLE : View.GONE;
    }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a `noClient` value of true gives `VISIBLE`; false or a value not yet set
            // (null, which unboxes to false) gives `GONE`.
            this.topTip.setVisibility(viewModelNoClientGetValueViewVISIBLEViewGONE);
        }
  }
}
