/*
 * Implements the USB device row binding by copying fields of the bound UsbDeviceInfo's UsbDevice,
 * and the driver name, into text views. Setters record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * whose inputs changed. The constructor maps the inflated views into an array, hands the public
 * ones to the superclass and keeps the rest privately. It then marks everything dirty so the first
 * pass fills every view.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

@SuppressWarnings("ALL")
public class UsbDeviceItemBindingImpl extends UsbDeviceItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that have only an id and no binding expression are found by id and placed at array
    // slots 7 to 12. Slots 0 to 6 hold the views tagged for binding, out of the 13 slots requested
    // below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.tvDetail, 7);
    sViewsWithIds.put(ResourceIds.Id.labelPath, 8);
    sViewsWithIds.put(ResourceIds.Id.labelName, 9);
    sViewsWithIds.put(ResourceIds.Id.labelManufacturer, 10);
    sViewsWithIds.put(ResourceIds.Id.labelVendorId, 11);
    sViewsWithIds.put(ResourceIds.Id.labelProductId, 12);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView4;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView5;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView6;

  public UsbDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private UsbDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      );
    // setTag(null) clears the binding tags that mapBindings matched on these views.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.tvDriver.setTag(null);
    this.tvPath.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initializer of mDirtyFlags with 0x4 and requests a rebind, so both
    // update blocks in executeBindings run on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidate bit. It overlaps both masks tested in executeBindings, 0x6
        // and 0x5.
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
    // Unknown variable ids return false so the caller can tell nothing was set. A matching id
    // carrying the wrong type throws ClassCastException at the cast.
    if (11 == variableId) {
      setDriverName((java.lang.String) variable);
    }
    else if (9 == variableId) {
      setDevInfo((cn.wandersnail.universaldebugging.entity.UsbDeviceInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDriverName(@Nullable java.lang.String DriverName) {
    // The field is written before the dirty bit is set, so the rebind that follows reads the new
    // value.
    this.mDriverName = DriverName;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setDevInfo(@Nullable cn.wandersnail.universaldebugging.entity.UsbDeviceInfo DevInfo) {
    this.mDevInfo = DevInfo;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers 0 observable local fields, so there is no field change to react to
    // and none triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset under the same lock the setters use. A setter called while
    // bindings run sets fresh bits that a later pass handles, so that change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String driverName = mDriverName;
    cn.wandersnail.universaldebugging.entity.UsbDeviceInfo devInfo = mDevInfo;
    java.lang.String devInfoHexVendorId = null;
    java.lang.String devInfoHexProductId = null;
    int devInfoVendorIdHex = 0;
    java.lang.String devInfoProductName = null;
    java.lang.String devInfoHexStringVendorId = null;
    int devInfoProductIdHex = 0;
    android.hardware.usb.UsbDevice devInfoDevice = null;
    java.lang.String devInfoManufacturerName = null;
    java.lang.String devInfoHexStringProductId = null;
    java.lang.String devInfoDeviceName = null;

    // 0x6 covers devInfo (0x2) and full invalidation (0x4). Example: after only setDriverName the
    // flags are 0x1, and 0x1 & 0x6 is 0, so this block and the device views are skipped.
    if ((dirtyFlags & 0x6L) != 0) {



        if (devInfo != null) {
            // read devInfo.device
            devInfoDevice = devInfo.getDevice();
        }


        // If devInfo or its device is null, the ids stay 0 and the names stay null. Both hex views
        // then show "0" and the name views get null text.
        if (devInfoDevice != null) {
            // read devInfo.device.manufacturerName
            devInfoManufacturerName = devInfoDevice.getManufacturerName();
            // read devInfo.device.vendorId
            devInfoVendorIdHex = devInfoDevice.getVendorId();
            // read devInfo.device.productId
            devInfoProductIdHex = devInfoDevice.getProductId();
            // read devInfo.device.deviceName
            devInfoDeviceName = devInfoDevice.getDeviceName();
            // read devInfo.device.productName
            devInfoProductName = devInfoDevice.getProductName();
        }
        // read Integer.toHexString(devInfo.device.vendorId)
        devInfoHexStringVendorId = java.lang.Integer.toHexString(devInfoVendorIdHex);
        // read Integer.toHexString(devInfo.device.productId)
        devInfoHexStringProductId = java.lang.Integer.toHexString(devInfoProductIdHex);
        // read Integer.toHexString(devInfo.device.vendorId).toUpperCase()
        devInfoHexVendorId = devInfoHexStringVendorId != null ? devInfoHexStringVendorId.toUpperCase() : null;
        // read Integer.toHexString(devInfo.device.productId).toUpperCase()
        devInfoHexProductId = devInfoHexStringProductId != null ? devInfoHexStringProductId.toUpperCase() : null;
    }
    // Ids are shown as uppercase hex with no prefix or padding. A vendor id of 255 becomes "ff",
    // then "FF".
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, devInfoProductName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, devInfoManufacturerName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, devInfoHexVendorId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, devInfoHexProductId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPath, devInfoDeviceName);
    }
    // 0x5 covers driverName (0x1) and full invalidation. A devInfo-only change (0x2) leaves the
    // driver text untouched.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriver, driverName);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): driverName
      flag 1 (0x2L): devInfo
      flag 2 (0x4L): null
    flag mapping end*/
}
