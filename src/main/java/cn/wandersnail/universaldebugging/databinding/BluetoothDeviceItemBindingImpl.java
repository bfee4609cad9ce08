/*
 * Binds one Bluetooth device to a list row and writes its name, address, RSSI and bonded state
 * into four text views. setDevice stores the device and marks it dirty. A later executeBindings
 * pass reads the device and updates the views. A long bit mask, guarded by locking on the
 * instance, records pending work: bit 0x1 means a device was set and bit 0x2 means a full
 * invalidate, and either one makes the pass write the views. Higher bits are set only on the
 * pass's local copy, to choose which name expressions get evaluated.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

public class BluetoothDeviceItemBindingImpl extends BluetoothDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id and put into slots 5 and 6 of
        // the array that mapBindings fills; the private constructor reads them back by those same
        // indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.ivSignal, 5);
        sViewsWithIds.put(ResourceIds.Id.advLayout, 6);
    }

    public BluetoothDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the size of the bindings array and covers every index from 0 to 6 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BluetoothDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are registered. The views are cast by slot index, so this
        // argument order has to match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared on each mapped view once mapping is done, and setRootTag then links
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvName.setTag(null);
        this.tvPairState.setTag(null);
        this.tvRssi.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first executeBindings pass writes every view even
        // before any device is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every view write in executeBindings only
                // checks for 0x1 or 0x2 under the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts are tracked, so pending work is exactly a non-zero dirty mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows the variable does not belong here.
        if (10 == variableId) {
            setDevice((cn.wandersnail.universaldebugging.interfaces.IBTDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable cn.wandersnail.universaldebugging.interfaces.IBTDevice Device) {
        this.mDevice = Device;
        // The bit is set under the same lock that executeBindings uses to read and clear the mask,
        // so it is kept even if a pass is clearing the mask at that moment.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 10 are told right away, while the view update waits for the
        // scheduled rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the mask and clears it under the lock. A setDevice call made while
            // this pass runs then sets fresh bits for another pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null device every getter below is skipped. The row then shows the unbonded label,
        // the name "N/A", the text "0dBm" and a null address.
        cn.wandersnail.universaldebugging.interfaces.IBTDevice device = mDevice;
        java.lang.String deviceName = null;
        int deviceRSSI = 0;
        boolean deviceIsBonded = false;
        boolean deviceNameIsNullJavaLangStringDeviceNameIsEmpty = false;
        java.lang.String deviceMarkIsBondedDeviceNAtvPairStatetvPa = null;
        java.lang.String deviceMarkRSSIDeviceRSSI = null;
        boolean deviceNameIsNullJavaLangStringDeviceName = false;
        java.lang.String deviceDisplayName = null;
        java.lang.String deviceAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (device != null) {
                    // read device.isBonded()
                    deviceIsBonded = device.isBonded();
                    // read device.getName()
                    deviceName = device.getName();
                    // read device.getRSSI()
                    deviceRSSI = device.getRSSI();
                    // read device.getAddress()
                    deviceAddress = device.getAddress();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceIsBonded) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read device.isBonded() ? "已配对" : "未配对"
                deviceMarkIsBondedDeviceNAtvPairStatetvPa = ((deviceIsBonded) ? ("已配对") : ("未配对"));


                // read device.getName() == null
                deviceNameIsNullJavaLangStringDeviceName = (deviceName) == (null);
                // read device.getRSSI() + "dBm"
                deviceMarkRSSIDeviceRSSI = ((deviceRSSI) + "") + ("dBm");
            // Bit 0x4 marks a non-null name, and only then is isEmpty called below. Bit 0x8 marks
            // a null name, which skips that call so it is never made on null.
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceNameIsNullJavaLangStringDeviceName) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

        }

            // This check is outside the 0x3 block, but it can only pass when that block has just
            // set 0x4 for a non-null name. For example, a name of "" gives true here.
            if ((dirtyFlags & 0x4L) != 0) {

                    // read device.getName().isEmpty()
                    deviceNameIsNullJavaLangStringDeviceNameIsEmpty = (deviceName != null) ? deviceName.isEmpty() : false;
            }

        // Merges the two branches: a null name gives true directly, and otherwise the isEmpty
        // result is used. A null name and "" therefore both end as true.
        if ((dirtyFlags & 0x3L) != 0) {

                // read device.getName() == null ? true : device.getName().isEmpty()
                deviceNameIsNullJavaLangStringDeviceNameIsEmpty = deviceNameIsNullJavaLangStringDeviceName ? true : deviceNameIsNullJavaLangStringDeviceNameIsEmpty;
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceNameIsNullJavaLangStringDeviceNameIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // For example, the name "HC-05" is shown unchanged, while a null or empty name is shown as
        // "N/A".
        if ((dirtyFlags & 0x3L) != 0) {

                // read (device.getName() == null ? true : device.getName().isEmpty()) ? "N/A" : device.getName()
                deviceDisplayName = deviceNameIsNullJavaLangStringDeviceNameIsEmpty ? "N/A" : deviceName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are written together whenever a device was set or everything was
            // invalidated. For example, an RSSI of -60 is shown as "-60dBm".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, deviceAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, deviceDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPairState, deviceMarkIsBondedDeviceNAtvPairStatetvPa);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRssi, deviceMarkRSSIDeviceRSSI);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
