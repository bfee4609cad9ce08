/*
 * Drives the visibility of three views from three LiveData<Boolean> values of a BleScanViewModel:
 * hasPermission hides noPermissionText, noDevice shows noDeviceLayout, and scanning shows
 * scanProgressBar. Changes are recorded as bits in mDirtyFlags: 0x1, 0x2 and 0x4 for the three
 * LiveData, 0x8 for a new view model, and 0x10 for invalidateAll. setViewModel and invalidateAll
 * then request a rebind. executeBindings takes and clears the bits under the lock, re-reads only
 * the values whose bits are set, re-registers their observation and applies the visibility. The
 * constructor calls invalidateAll, so the first pass evaluates everything.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.ble.scan.BleScanViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class BleScanActivityBindingImpl extends BleScanActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Maps view ids to slots of the nine-entry bindings array. Slots 4 to 8 are listed here; slots
    // 0 to 3 are the views the constructor casts and clears tags on.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
    sViewsWithIds.put(R.id.topBar, 6);
    sViewsWithIds.put(R.id.layoutProgress, 7);
    sViewsWithIds.put(R.id.advFragContainer, 8);
  }
  @NonNull
  private final LinearLayout noDeviceLayout;

  @NonNull
  private final ProgressBar scanProgressBar;

  /**
   * -1L sets every bit until invalidateAll in the constructor replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public BleScanActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private BleScanActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observed LiveData slots, matching localFieldId 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (FrameLayout) bindings[8]
        , (DrawerLayout) bindings[0]
        , (LinearLayout) bindings[7]
        , (RecyclerView) bindings[5]
        , (QMUIPullRefreshLayout) bindings[4]
        , (QMUITopBarLayout) bindings[6]
        , (AppCompatTextView) bindings[2]
        );
    // The tags on these views are cleared once the views have been mapped.
    this.drawerLayout.setTag(null);
    this.noDeviceLayout = (LinearLayout) bindings[1];
    this.noDeviceLayout.setTag(null);
    this.scanProgressBar = (ProgressBar) bindings[3];
    this.scanProgressBar.setTag(null);
    this.noPermissionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x10 is part of every mask tested in executeBindings (0x19, 0x1a, 0x1c, 0x1f), so a
          // full invalidation recomputes all three visibilities. For example, 0x10 & 0x19 is 0x10,
          // not zero.
          mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Any remaining bit, including the 0x10 from invalidateAll, counts as pending work.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 25 is the id this binding uses for the viewModel variable, the same value passed to
    // notifyPropertyChanged in setViewModel. Any other id returns false.
    if (25 == variableId) {
      setViewModel((BleScanViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BleScanViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is part of all three masks, because a different view model means each LiveData must be
      // fetched and observed again.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for hasPermission, 1 for
    // noDevice, 2 for scanning. Returning true tells the caller that the binding needs refreshing.
    switch (localFieldId) {
      case 0 :
        return onHasPermissionChanged((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onNoDeviceChanged((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onScanningChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onHasPermissionChanged(MutableLiveData<Boolean> ViewModelHasPermission, int fieldId) {
    // Only fieldId 0, a change of the whole LiveData value, sets the bit. Other ids are ignored
    // and return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onNoDeviceChanged(MutableLiveData<Boolean> ViewModelNoDevice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onScanningChanged(MutableLiveData<Boolean> ViewModelScanning, int fieldId) {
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
    // Copying and clearing under the lock means a change that arrives while views are being
    // updated sets fresh bits for another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelNoDeviceGoneViewVISIBLEViewGONE = 0;
    boolean viewModelHasPermissionGetValue = false;
    int viewModelHasPermissionGoneViewVISIBLEViewGONE = 0;
    int viewModelScanningBooleanViewVISIBLEViewGONE = 0;
    LiveData<Boolean> viewModelHasPermission = null;
    boolean viewModelNoDeviceLiveDataValue = false;
    boolean viewModelScanningLiveDataValue = false;
    LiveData<Boolean> viewModelNoDevice = null;
    LiveData<Boolean> viewModelScanning = null;
    BleScanViewModel viewModel = mViewModel;

    // 0x1f is the union of all trigger bits. With none set, no value is read and no view is
    // touched.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is 0x10 | 0x8 | 0x1, so this recomputes on full invalidation, a new view model, or a
      // hasPermission change. After only a scanning change, dirtyFlags is 0x4, and 0x4 & 0x19 is
      // 0, so this block is skipped.
      if ((dirtyFlags & 0x19L) != 0) {

          // With no view model, the LiveData stays null and the value stays false.
          if (viewModel != null) {
                // read viewModel.hasPermission
                viewModelHasPermission = viewModel.getHasPermission();
          }
          // Re-registers slot 0 with the current LiveData so its later changes come back through
          // onFieldChange case 0.
          updateLiveDataRegistration(0, viewModelHasPermission);


          if (viewModelHasPermission != null) {
                // read viewModel.hasPermission.getValue()
                viewModelHasPermissionGetValue = ViewDataBinding.safeUnbox(viewModelHasPermission.getValue());
          }
          if((dirtyFlags & 0x19L) != 0) {
            if(viewModelHasPermissionGetValue) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
          }
        // read viewModel.hasPermission.getValue() ? View.GONE : View.VISIBLE
        viewModelHasPermissionGoneViewVISIBLEViewGONE = ((viewModelHasPermissionGetValue) ? (View.GONE) : (View.VISIBLE));
      }
      // 0x1a is 0x10 | 0x8 | 0x2, the triggers for noDevice.
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
                // read viewModel.noDevice
                viewModelNoDevice = viewModel.getNoDevice();
          }
          updateLiveDataRegistration(1, viewModelNoDevice);


          if (viewModelNoDevice != null) {
                // read viewModel.noDevice.getValue()
                viewModelNoDeviceLiveDataValue = ViewDataBinding.safeUnbox(viewModelNoDevice.getValue());
          }
          if((dirtyFlags & 0x1aL) != 0) {
            if(viewModelNoDeviceLiveDataValue) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
          }
        // read viewModel.noDevice.getValue() ? View.VISIBLE : View.GONE
        viewModelNoDeviceGoneViewVISIBLEViewGONE = ((viewModelNoDeviceLiveDataValue) ? (View.VISIBLE) : (View.GONE));
      }
      // 0x1c is 0x10 | 0x8 | 0x4, the triggers for scanning.
      if ((dirtyFlags & 0x1cL) != 0) {

          if (viewModel != null) {
                // read viewModel.scanning
                viewModelScanning = viewModel.getScanning();
          }
          updateLiveDataRegistration(2, viewModelScanning);


          if (viewModelScanning != null) {
                // read viewModel.scanning.getValue()
                viewModelScanningLiveDataValue = ViewDataBinding.safeUnbox(viewModelScanning.getValue());
          }
          if((dirtyFlags & 0x1cL) != 0) {
            if(viewModelScanningLiveDataValue) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
          }
        // read viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
        viewModelScanningBooleanViewVISIBLEViewGONE = ((viewModelScanningLiveDataValue) ? (View.VISIBLE) : (View.GONE));
      }
    }
    // Each view is updated under the same mask that computed its value, so views whose inputs did
    // not change keep their current visibility.
    if ((dirtyFlags & 0x1aL) != 0) {

      this.noDeviceLayout.setVisibility(viewModelNoDeviceGoneViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      this.scanProgressBar.setVisibility(viewModelScanningBooleanViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.noPermissionText.setVisibility(viewModelHasPermissionGoneViewVISIBLEViewGONE);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.hasPermission
      flag 1 (0x2L): viewModel.noDevice
      flag 2 (0x4L): viewModel.scanning
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
      flag 7 (0x80L): viewModel.noDevice.getValue() ? View.VISIBLE : View.GONE
      flag 8 (0x100L): viewModel.noDevice.getValue() ? View.VISIBLE : View.GONE
      flag 9 (0x200L): viewModel.hasPermission.getValue() ? View.GONE : View.VISIBLE
      flag 10 (0x400L): viewModel.hasPermission.getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
