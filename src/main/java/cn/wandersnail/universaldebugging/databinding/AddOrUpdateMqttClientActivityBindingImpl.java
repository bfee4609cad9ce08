/*
 * Keeps the MQTT client edit screen and an AddOrUpdateClientViewModel in sync in both directions.
 * The constructor sorts the inflated views into a 15-slot array, passes them to the base class and
 * schedules a full bind. executeBindings reads the four MutableLiveData strings (host, username,
 * name, password) named by the dirty bits, re-registers itself as their observer and writes their
 * values into the edit texts; host also decides whether save is enabled. Typed text flows back
 * through four inverse listeners into the same LiveData, and a click on save calls save() on the
 * view model. The dirty bits in mDirtyFlags are read and written only while synchronized on this.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.universaldebugging.R;

public class AddOrUpdateMqttClientActivityBindingImpl extends AddOrUpdateMqttClientActivityBinding implements cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback.ClickCallbackHandler {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions get slots 6 to 14; slot 0 is the root and slots
     * 1 to 5 are the views that carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutName, 6);
        sViewsWithIds.put(R.id.labelName, 7);
        sViewsWithIds.put(R.id.layoutHost, 8);
        sViewsWithIds.put(R.id.labelHost, 9);
        sViewsWithIds.put(R.id.layoutUsername, 10);
        sViewsWithIds.put(R.id.labelUsername, 11);
        sViewsWithIds.put(R.id.layoutPassword, 12);
        sViewsWithIds.put(R.id.labelPassword, 13);
        sViewsWithIds.put(R.id.topBar, 14);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public AddOrUpdateMqttClientActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the size of the array that mapBindings fills, one slot for each index from 0
        // to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AddOrUpdateMqttClientActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observer slot per LiveData field: 0 host, 1 username, 2 name, 3
        // password. Array indices are not in parameter order; for example, index 1 is the name
        // edit text and index 2 is the host edit text.
        super(bindingComponent, root, 4
            , (cn.wandersnail.widget.textview.RoundButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[14]
            );
        // Bound views have their tags reset to null once each has been placed in the bindings
        // array.
        this.saveButton.setTag(null);
        this.hostEditText.setTag(null);
        this.nameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.usernameEditText.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        // The field initializer sets every bit of mDirtyFlags, and this call replaces that with
        // 0x20 alone; because 0x20 is part of every mask in executeBindings, the first pass still
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because LiveData callbacks and setters may set bits while a bind pass is
        // clearing them.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so pending work means only that some dirty bit is still
        // set.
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
        // Id 25 is the only variable this binding accepts; any other id returns false so the
        // caller can tell it was ignored.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of masks 0x31, 0x32, 0x34 and 0x38, so a new model rereads all four
            // fields, but it is not 0x20, so the watchers and click listener are not installed
            // again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and a true result makes
        // the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return hostFieldChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return usernameFieldChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return nameFieldChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return passwordFieldChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean hostFieldChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHost, int fieldId) {
        // Only a change reported with fieldId 0 counts as the value changing; anything else
        // returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0 marks the host LiveData, which executeBindings checks through mask 0x31.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean usernameFieldChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 1 marks username, checked through mask 0x32.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean nameFieldChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 2 marks name, checked through mask 0x34.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean passwordFieldChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 3 marks password, checked through mask 0x38.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        boolean viewModelHostEmpty = false;
        boolean saveButtonEnabled = false;
        cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel viewModel = this.viewModel;
        java.lang.String viewModelUsernameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameValue = null;
        java.lang.String viewModelPasswordValue = null;
        java.lang.String viewModelHostValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHost = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;

        // 0x3f covers all six flag bits, so the model is read only when some bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the host bit, the view-model bit and the full-bind bit; any one of them
            // makes the host get reread.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.host
                        viewModelHost = viewModel.getHost();
                    }
                    // Registering a null LiveData, which happens when there is no view model,
                    // drops the observer on the previous one, so a replaced model stops driving
                    // the view.
                    updateLiveDataRegistration(0, viewModelHost);


                    if (viewModelHost != null) {
                        // read viewModel.host.value
                        viewModelHostValue = viewModelHost.getValue();
                    }
                    // A null host leaves viewModelHostEmpty false, so save stays enabled; an empty
                    // string gives true and disables it; any non-empty host enables it.
                    if (viewModelHostValue != null) {
                        viewModelHostEmpty = viewModelHostValue.isEmpty();
                    }
                    // the save button is only disabled for an empty host
                    saveButtonEnabled = !viewModelHostEmpty;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                    }
                    // Slot 1 must match the username case in onFieldChange.
                    updateLiveDataRegistration(1, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.value
                        viewModelUsernameValue = viewModelUsername.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    // Slot 2 must match the name case in onFieldChange.
                    updateLiveDataRegistration(2, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.value
                        viewModelNameValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    // Slot 3 must match the password case in onFieldChange.
                    updateLiveDataRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.value
                        viewModelPasswordValue = viewModelPassword.getValue();
                    }
            }
        }
        // Runs only on a full invalidate, so the click listener and text watchers are attached
        // once and not again when the model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.saveButton.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hostEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hostEditTexttextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTexttextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTexttextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameEditTexttextAttrChanged);
        }
        // The save button state and the host text share a mask, because both come from the host
        // value.
        if ((dirtyFlags & 0x31L) != 0) {

            this.saveButton.setEnabled(saveButtonEnabled);
            // The adapter's setText leaves the view unchanged when its text already equals the
            // value, which stops typed text from bouncing back and moving the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostEditText, viewModelHostValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelNameValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameEditText, viewModelUsernameValue);
        }
    }
    /**
     * Invoked by the host text watcher after each edit; it copies the view's text into the host
     * LiveData.
     */
    private androidx.databinding.InverseBindingListener hostEditTexttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.host.value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hostEditText);
            cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel viewModel = AddOrUpdateMqttClientActivityBindingImpl.this.viewModel;
            // Text typed while no view model or host LiveData exists is not stored anywhere.
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHost = viewModel.getHost();
                if ((viewModelHost) != (null)) {
                    // setValue notifies the observer registered in slot 0, which sets bit 0x1 and
                    // rebinds; that pass recomputes whether save is enabled.
                    viewModelHost.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path as the host listener, writing the name edit text into the name LiveData and thus
     * into slot 2.
     */
    private androidx.databinding.InverseBindingListener nameEditTexttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel viewModel = AddOrUpdateMqttClientActivityBindingImpl.this.viewModel;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = viewModel.getName();
                if ((viewModelName) != (null)) {
                    viewModelName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path, writing the password edit text into the password LiveData and thus into slot 3.
     */
    private androidx.databinding.InverseBindingListener passwordEditTexttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel viewModel = AddOrUpdateMqttClientActivityBindingImpl.this.viewModel;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if ((viewModelPassword) != (null)) {
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path, writing the username edit text into the username LiveData and thus into slot 1.
     */
    private androidx.databinding.InverseBindingListener usernameEditTexttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameEditText);
            cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel viewModel = AddOrUpdateMqttClientActivityBindingImpl.this.viewModel;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = viewModel.getUsername();
                if ((viewModelUsername) != (null)) {
                    viewModelUsername.setValue(callbackArg_0);
                }
            }
        }
    };
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback1, with id 1, is the only click callback; with
        // no view model set, a click on save does nothing.
        cn.wandersnail.universaldebugging.ui.mqtt.client.AddOrUpdateClientViewModel viewModel = this.viewModel;
        if ((viewModel) != (null)) {
            viewModel.save();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.host
        flag 1 (0x2L): viewModel.username
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
