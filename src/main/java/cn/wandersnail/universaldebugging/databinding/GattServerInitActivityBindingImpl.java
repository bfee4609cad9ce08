/*
 * Connects the GATT server setup screen to its view model in both directions. Five String LiveData
 * values fill the five edit fields, and the start button is enabled only when both the trimmed
 * characteristic value and the trimmed notify value are non-empty. Five inverse listeners write
 * typed text back into the same LiveData. Dirty bits track state: 0x1 adServiceUuid, 0x2
 * notifyValue, 0x4 characteristicUuid, 0x8 serviceUuid, 0x10 characteristicValue, 0x20 a new view
 * model, 0x40 a full invalidation. Setters and change callbacks only raise bits. executeBindings
 * reads the LiveData, re-registers observers and updates views only for the bits that are set.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerInitViewModel;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public class GattServerInitActivityBindingImpl extends GattServerInitActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 7 to 13. Slots 1 to 6 (five edit fields and the start button)
        // have no entry, so mapBindings finds them by their binding tags. Slot 0 is the root.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.adServiceUuidLabel, 7);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.characteristicDivider, 8);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.serviceUuidLabel, 9);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.characteristicUuidLabel, 10);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.characteristicValueLabel, 11);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.notifyValueLabel, 12);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 13);
    }
    // views
    @NonNull
    private final QMUIWindowInsetLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener adServiceUuidEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This is the view-to-model direction. It reads the field's current text and stores it
            // in the view model's LiveData, which observers then see as a normal LiveData change.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(adServiceUuidEdit);
            GattServerInitViewModel viewModel = mViewModel;
            // When the view model or its LiveData is null, the typed text is dropped and no
            // exception is thrown.
            if (viewModel != null) {
                MutableLiveData<String> viewModelAdServiceUuid = viewModel.getAdServiceUuid();
                if (viewModelAdServiceUuid != null) {
                    viewModelAdServiceUuid.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Uses the same view-to-model steps for the characteristic UUID field and its LiveData.
     */
    private InverseBindingListener characteristicUuidEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(characteristicUuidEdit);
            GattServerInitViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCharacteristicUuid = viewModel.getCharacteristicUuid();
                if (viewModelCharacteristicUuid != null) {
                    viewModelCharacteristicUuid.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Uses the same view-to-model steps for the characteristic value field. The stored text also
     * feeds the start-button check.
     */
    private InverseBindingListener characteristicValueEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(characteristicValueEdit);
            GattServerInitViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCharacteristicValue = viewModel.getCharacteristicValue();
                if (viewModelCharacteristicValue != null) {
                    viewModelCharacteristicValue.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Uses the same view-to-model steps for the notify value field, which is the second input to
     * the start-button check.
     */
    private InverseBindingListener notifyValueEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(notifyValueEdit);
            GattServerInitViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelNotifyValue = viewModel.getNotifyValue();
                if (viewModelNotifyValue != null) {
                    viewModelNotifyValue.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Uses the same view-to-model steps for the service UUID field and its LiveData.
     */
    private InverseBindingListener serviceUuidEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(serviceUuidEdit);
            GattServerInitViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelServiceUuid = viewModel.getServiceUuid();
                if (viewModelServiceUuid != null) {
                    viewModelServiceUuid.setValue(callbackArg_0);
                }
            }
        }
    };

    public GattServerInitActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 14 slots: the root plus views in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GattServerInitActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observer slots are reserved, ids 0 to 4, one for each String LiveData. The slot
        // order is unrelated to the array order: adServiceUuid is view slot 1, serviceUuid slot 2,
        // characteristicUuid slot 3, characteristicValue slot 4 and notifyValue slot 5.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[7]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[3]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[4]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[5]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[13]
            );
        // The binding tags were needed only to locate these views during mapping, so they are
        // cleared here.
        this.btnStart.setTag(null);
        this.adServiceUuidEdit.setTag(null);
        this.characteristicUuidEdit.setTag(null);
        this.characteristicValueEdit.setTag(null);
        this.notifyValueEdit.setTag(null);
        this.serviceUuidEdit.setTag(null);
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the only bit that reinstalls the text watchers. It falls inside every
                // other mask, so a full invalidation refreshes all views.
                mDirtyFlags = 0x40L;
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
        // Only variable id 25 is accepted, and it is routed to setViewModel. Any other id returns
        // false.
        if (25 == variableId) {
            setViewModel((GattServerInitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GattServerInitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every per-field mask, so a new view model causes all five LiveData
            // to be re-read and re-observed. The watchers stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observer slot corresponds to one dirty bit: slot 0 raises 0x1, slot 1 raises 0x2,
        // slot 2 raises 0x4, slot 3 raises 0x8 and slot 4 raises 0x10. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onAdServiceUuidChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onNotifyValueChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onCharacteristicUuidChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onServiceUuidChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onCharacteristicValueChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onAdServiceUuidChanged(MutableLiveData<String> AdServiceUuid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0, a change of the whole value, marks a field dirty and
                        // returns true. The four handlers below follow the same rule with their
                        // own bits.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNotifyValueChanged(MutableLiveData<String> NotifyValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCharacteristicUuidChanged(MutableLiveData<String> CharacteristicUuid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onServiceUuidChanged(MutableLiveData<String> ServiceUuid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCharacteristicValueChanged(MutableLiveData<String> CharacteristicValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so bits raised while binding
            // runs stay set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCharacteristicValueTrimJavaLangStringLength0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAdServiceUuid = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCharacteristicValue = null;
        java.lang.String viewModelCharacteristicUuidGetValue = null;
        java.lang.String viewModelCharacteristicValueGetValue = null;
        int viewModelNotifyValueTrimJavaLangStringLength = 0;
        java.lang.String viewModelAdServiceUuidGetValue = null;
        java.lang.String viewModelNotifyValueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCharacteristicUuid = null;
        java.lang.String viewModelServiceUuidGetValue = null;
        int viewModelCharacteristicValueTrimJavaLangStringLength = 0;
        java.lang.String viewModelCharacteristicValueTrim = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceUuid = null;
        java.lang.String viewModelNotifyValueTrim = null;
        boolean viewModelNotifyValueTrimJavaLangStringLength0 = false;
        cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerInitViewModel viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotifyValue = null;

        // 0x7f is the union of all seven base bits. The nested blocks then each re-read only the
        // LiveData their mask names.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is made of 0x40, 0x20 and 0x1: a full invalidation, a new view model, or an ad
            // service UUID change.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAdServiceUuid()
                    viewModelAdServiceUuid = viewModel.getAdServiceUuid();
                }
                // Passing null here when the view model or its getter returns nothing leaves slot
                // 0 observing no LiveData.
                updateLiveDataRegistration(0, viewModelAdServiceUuid);


                if (viewModelAdServiceUuid != null) {
                    // read viewModel.getAdServiceUuid().getValue()
                    viewModelAdServiceUuidGetValue = viewModelAdServiceUuid.getValue();
                }
            }
            // 0x62 adds the notify bit 0x2 to the shared 0x60 bits. The same pattern gives 0x64
            // for characteristicUuid and 0x68 for serviceUuid.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNotifyValue()
                    viewModelNotifyValue = viewModel.getNotifyValue();
                }
                updateLiveDataRegistration(1, viewModelNotifyValue);


                if (viewModelNotifyValue != null) {
                    // read viewModel.getNotifyValue().getValue()
                    viewModelNotifyValueGetValue = viewModelNotifyValue.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCharacteristicUuid()
                    viewModelCharacteristicUuid = viewModel.getCharacteristicUuid();
                }
                updateLiveDataRegistration(2, viewModelCharacteristicUuid);


                if (viewModelCharacteristicUuid != null) {
                    // read viewModel.getCharacteristicUuid().getValue()
                    viewModelCharacteristicUuidGetValue = viewModelCharacteristicUuid.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getServiceUuid()
                    viewModelServiceUuid = viewModel.getServiceUuid();
                }
                updateLiveDataRegistration(3, viewModelServiceUuid);


                if (viewModelServiceUuid != null) {
                    // read viewModel.getServiceUuid().getValue()
                    viewModelServiceUuidGetValue = viewModelServiceUuid.getValue();
                }
            }
            // 0x72 also contains the notify bit 0x2. The start button depends on both values, so
            // an edit to the notify value alone still re-evaluates the characteristic value here.
            if ((dirtyFlags & 0x72L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCharacteristicValue()
                    viewModelCharacteristicValue = viewModel.getCharacteristicValue();
                }
                updateLiveDataRegistration(4, viewModelCharacteristicValue);


                if (viewModelCharacteristicValue != null) {
                    // read viewModel.getCharacteristicValue().getValue()
                    viewModelCharacteristicValueGetValue = viewModelCharacteristicValue.getValue();
                }


                // A null value leaves the trimmed text null and the length 0, so the check below
                // yields false.
                if (viewModelCharacteristicValueGetValue != null) {
                    // read viewModel.getCharacteristicValue().getValue().trim()
                    viewModelCharacteristicValueTrim = viewModelCharacteristicValueGetValue.trim();
                }


                if (viewModelCharacteristicValueTrim != null) {
                    // read viewModel.getCharacteristicValue().getValue().trim().length()
                    viewModelCharacteristicValueTrimJavaLangStringLength = viewModelCharacteristicValueTrim.length();
                }
                // read (viewModel.getCharacteristicValue().getValue().trim().length()) > (0)
                viewModelCharacteristicValueTrimJavaLangStringLength0 = ((viewModelCharacteristicValueTrimJavaLangStringLength) > (0));
                // 0x100: the notify value has to be checked as well for the start button
                if (viewModelCharacteristicValueTrimJavaLangStringLength0) {
                    // The local bits 0x100 and 0x80 record the result of the first half of the
                    // AND. Only 0x100 causes the notify value to be read below.
                    dirtyFlags |= 0x100L;
                }
                else {
                    // An empty characteristic value already makes the AND false, so the notify
                    // value is never trimmed and its check keeps its false default.
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // For example, a characteristic value of " ab " trims to "ab" (length 2 > 0), which sets
        // 0x100. A notify value of " " then trims to "" (length 0), giving false.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNotifyValue()
                    viewModelNotifyValue = viewModel.getNotifyValue();
                }
                // This re-registers slot 1 with the same LiveData that the 0x62 block may already
                // have registered. The observer ends up on the current notifyValue either way.
                updateLiveDataRegistration(1, viewModelNotifyValue);


                if (viewModelNotifyValue != null) {
                    // read viewModel.getNotifyValue().getValue()
                    viewModelNotifyValueGetValue = viewModelNotifyValue.getValue();
                }


                if (viewModelNotifyValueGetValue != null) {
                    // read viewModel.getNotifyValue().getValue().trim()
                    viewModelNotifyValueTrim = viewModelNotifyValueGetValue.trim();
                }


                if (viewModelNotifyValueTrim != null) {
                    // read viewModel.getNotifyValue().getValue().trim().length()
                    viewModelNotifyValueTrimJavaLangStringLength = viewModelNotifyValueTrim.length();
                }
                // read (viewModel.getNotifyValue().getValue().trim().length()) > (0)
                viewModelNotifyValueTrimJavaLangStringLength0 = ((viewModelNotifyValueTrimJavaLangStringLength) > (0));
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // Following the example above, true && false leaves the start button disabled until
            // the notify field has non-blank text.
            this.btnStart.setEnabled(((viewModelNotifyValueTrimJavaLangStringLength0) && (viewModelCharacteristicValueTrimJavaLangStringLength0)));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adServiceUuidEdit, viewModelAdServiceUuidGetValue);
        }
        // setTextWatcher attaches each inverse listener to its edit field. This happens only on a
        // full invalidation, such as the one in the constructor, and not on a view-model swap.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.adServiceUuidEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, adServiceUuidEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.characteristicUuidEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, characteristicUuidEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.characteristicValueEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, characteristicValueEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notifyValueEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, notifyValueEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serviceUuidEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, serviceUuidEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.characteristicUuidEdit, viewModelCharacteristicUuidGetValue);
        }
        // The mask is 0x70, not 0x72, so a change to the notify value updates the button but
        // leaves the characteristic value text untouched.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.characteristicValueEdit, viewModelCharacteristicValueGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notifyValueEdit, viewModelNotifyValueGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceUuidEdit, viewModelServiceUuidGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
