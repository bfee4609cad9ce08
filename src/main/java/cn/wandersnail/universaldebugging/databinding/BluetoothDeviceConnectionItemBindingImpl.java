/*
 * Renders an IBTDevice into the four text views of a connected-device row. setDevice and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits under the same lock. It then reads the bonded
 * state, name, RSSI and address, derives display strings and writes them to the text views. The
 * icon, signal and state views are mapped but never written here.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.wandersnail.universaldebugging.interfaces.IBTDevice;
import cn.wandersnail.universaldebugging.ResourceIds;

public class BluetoothDeviceConnectionItemBindingImpl extends BluetoothDeviceConnectionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids but no expressions go to fixed slots 5 to 7 of the eight-entry bindings
    // array. Slots 0 to 4 hold the root and the four text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.icon, 5);
    sViewsWithIds.put(ResourceIds.Id.ivSignal, 6);
    sViewsWithIds.put(ResourceIds.Id.tvState, 7);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  // Bit 0: device changed, bit 1: invalidate all; higher bits record evaluated branches.
  private long mDirtyFlags = -1L;
  public BluetoothDeviceConnectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private BluetoothDeviceConnectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable local fields are tracked. The array order decides which view lands in which
    // field: for example, slot 1 becomes tvName and slot 2 becomes tvAddress.
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[5]
      , (AppCompatImageView) bindings[6]
      , (AppCompatTextView) bindings[2]
      , (AppCompatTextView) bindings[1]
      , (AppCompatTextView) bindings[3]
      , (AppCompatTextView) bindings[4]
      , (AppCompatTextView) bindings[7]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAddress.setTag(null);
    this.tvName.setTag(null);
    this.tvPairState.setTag(null);
    this.tvRssi.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills all four texts, even before any
    // device is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Either the device bit or the invalidate bit keeps a rebind pending until executeBindings
        // resets the flags to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 10 is recognised and routed to setDevice. Any other id leaves the binding
    // unchanged and returns false.
    if (10 == variableId) {
      setDevice((IBTDevice) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDevice(@Nullable IBTDevice Device) {
    this.device = Device;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // The view text is not updated here; it changes only when the scheduled executeBindings runs.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags inside one lock means a setDevice arriving during binding
      // sets a fresh bit. That bit triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String devicePairStateText = null;
    String deviceRSSIValueInt0dBm = null;
    String deviceNameValue = null;
    int deviceRSSIValue = 0;
    String deviceAddressValue = null;
    boolean deviceNameDeviceNameEmpty = false;
    boolean deviceNameJavaLangObjectNull = false;
    boolean devicePairState = false;
    IBTDevice device = this.device;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null device every value keeps its default: not bonded, null name and address, and
        // RSSI 0. The row then shows the not-bonded label, N/A and 0dBm.
        if (device != null) {
            // read device.pairState
            devicePairState = device.isBonded();
            // read device.name
            deviceNameValue = device.getName();
            // read device.rssi
            deviceRSSIValue = device.getRSSI();
            // read device.address
            deviceAddressValue = device.getAddress();
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(devicePairState) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // One of two fixed labels is chosen purely from isBonded.
        devicePairStateText = ((devicePairState) ? ("\u5df2\u914d\u5bf9") : ("\u672a\u914d\u5bf9"));

        // read device.name == null
        deviceNameJavaLangObjectNull = (deviceNameValue) == (null);
        // read rssi + "dBm"
        deviceRSSIValueInt0dBm = (deviceRSSIValue) + ("dBm");
        if((dirtyFlags & 0x3L) != 0) {
            if(deviceNameJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }

    if ((dirtyFlags & 0x4L) != 0) {
        // read device.name.isEmpty()
        deviceNameDeviceNameEmpty = (deviceNameValue != null) ? (deviceNameValue.isEmpty()) : false;
    }
    if ((dirtyFlags & 0x3L) != 0) {

            if((deviceNameJavaLangObjectNull)) {
                deviceNameDeviceNameEmpty = true;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            if((deviceNameDeviceNameEmpty)) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        // Null and empty names are both shown as N/A. For example, "" gives N/A, null gives N/A
        // and "Sensor" stays Sensor. RSSI is formatted the same way for every device, so -60
        // becomes -60dBm.
        if (deviceNameDeviceNameEmpty) {
            deviceNameValue = "N/A";
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // All four texts are rewritten together on any device change or full invalidation, with no
        // per-field skipping.
        TextViewBindingAdapter.setText(this.tvAddress, deviceAddressValue);
        TextViewBindingAdapter.setText(this.tvName, deviceNameValue);
        TextViewBindingAdapter.setText(this.tvPairState, devicePairStateText);
        TextViewBindingAdapter.setText(this.tvRssi, deviceRSSIValueInt0dBm);
    }
  }
}
