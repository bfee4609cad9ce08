/*
 * Binds the add-or-update network connection screen to its view model in both directions. The
 * name, host and port LiveData values are written into three edit texts, and edits flow back
 * through inverse listeners into the same LiveData. Changes are kept as bits in mDirtyFlags, which
 * setViewModel, invalidateAll and LiveData callbacks routed through onFieldChange set. One
 * executeBindings pass consumes those bits, re-reads only what is dirty, and enables the save
 * button only when neither host nor port is an empty string. The constructor must end with
 * invalidateAll so that the first pass fills the texts and installs the text watchers.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AddOrUpdateNetConnActivityBindingImpl extends AddOrUpdateNetConnActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 5 to 14 of the array that mapBindings fills. Slots 0 to 4
        // hold the root and the four bound views, which the constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutName, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.labelName, 6);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.nameLine, 7);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutHost, 8);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.labelHost, 9);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.hostLine, 10);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutPost, 11);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.labelPort, 12);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.portLine, 13);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 14);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;
    // listeners
    private androidx.databinding.InverseBindingListener hostInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the host edit text changes and copies its current text into viewModel.host,
        // doing nothing when there is no view model or no host LiveData. The setValue call reaches
        // onFieldChange through the registered observer, which marks host dirty for the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.host.getValue()
            String hostGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hostEditText);
            // viewModel != null
            cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnViewModel viewModelGet = viewModel;
            if (viewModelGet != null) {
                // viewModel.host
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHost = viewModelGet.getHost();
                if (viewModelHost != null) {
                    viewModelHost.setValue(((java.lang.String) (hostGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameInverseListener = new androidx.databinding.InverseBindingListener() {
        // Same write-back as the host listener, for the name edit text into viewModel.name.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            String nameGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // viewModel != null
            cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnViewModel viewModelGet = viewModel;
            if (viewModelGet != null) {
                // viewModel.name
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = viewModelGet.getName();
                if (viewModelName != null) {
                    viewModelName.setValue(((java.lang.String) (nameGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener portInverseListener = new androidx.databinding.InverseBindingListener() {
        // Writes the port text back as a String with no number parsing, so any text the field
        // holds reaches viewModel.port unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.port.getValue()
            String portGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(portEditText);
            // viewModel != null
            cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnViewModel viewModelGet = viewModel;
            if (viewModelGet != null) {
                // viewModel.port
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPort = viewModelGet.getPort();
                if (viewModelPort != null) {
                    viewModelPort.setValue(((java.lang.String) (portGetValue)));
                }
            }
        }
    };


    public AddOrUpdateNetConnActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count: five tagged views (indices 0 to 4) plus ten id-mapped views
        // (indices 5 to 14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AddOrUpdateNetConnActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots, matching local field ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (cn.wandersnail.widget.textview.RoundButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[13]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[14]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.saveButton.setTag(null);
        this.hostEditText.setTag(null);
        this.nameEditText.setTag(null);
        this.portEditText.setTag(null);
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so that it can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first full bind; without it the texts stay empty and no inverse listener
        // is ever installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is inside every mask in
                // executeBindings; the text watchers are installed only under this bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, input or full refresh, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the variable id this binding accepts, the same id setViewModel notifies; any other
        // id is left unset and reported as false.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is inside the name, host and port masks, so a new view model makes the next
            // pass re-read and re-register all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 port, 1 host, 2 name.
        // Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPort((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHost((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPort(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPort, int fieldId) {
        // Only fieldId 0 marks port dirty; any other id returns false without setting a flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHost(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHost, int fieldId) {
        // Only fieldId 0 sets the host bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        // Only fieldId 0 sets the name bit 0x4.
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
        // Takes the flags and resets them under the lock, so bits set by listeners while this pass
        // runs trigger the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.universaldebugging.ui.net.AddOrUpdateConnViewModel viewModel = this.viewModel;
        boolean saveButtonEnabled = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPort = null;
        java.lang.String viewModelPortGetValue = null;
        java.lang.String viewModelHostGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        boolean viewModelHostGetValueIsNotEmpty = false;
        boolean viewModelPortGetValueIsNotEmpty = false;

        // 0x1f covers the five input bits; the derived bits 0x20 and 0x40 are only added to the
        // local copy further down.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is port, view model or full refresh. Registering slot 0 moves the observer
                // to the current port LiveData, or drops it when that is null.
                if ((dirtyFlags & 0x19L) != 0) {

                        // read viewModel.port
                        viewModelPort = (viewModel != null) ? viewModel.getPort() : null;
                        updateLiveDataRegistration(0, viewModelPort);

                        if (viewModelPort != null) {
                            // read viewModel.port.getValue()
                            viewModelPortGetValue = viewModelPort.getValue();
                        }
                }
                // 0x1b adds port to host, view model and full refresh, because the save button
                // depends on both values and is recomputed here.
                if ((dirtyFlags & 0x1bL) != 0) {

                        // read viewModel.host
                        androidx.lifecycle.LiveData<java.lang.String> viewModelHost = (viewModel != null) ? viewModel.getHost() : null;
                        updateLiveDataRegistration(1, viewModelHost);

                        if (viewModelHost != null) {
                            // read viewModel.host.getValue()
                            viewModelHostGetValue = viewModelHost.getValue();
                        }

                        // read viewModel.host.getValue().isEmpty()
                        boolean viewModelHostGetValueIsEmpty = (viewModelHostGetValue != null) ? viewModelHostGetValue.isEmpty() : false;
                        // read !viewModel.host.getValue().isEmpty()
                        viewModelHostGetValueIsNotEmpty = !viewModelHostGetValueIsEmpty;

                        // A null host gives isEmpty false, so it counts as not empty. Sets 0x40
                        // for a non-empty host and 0x20 for an empty one, only in the local copy,
                        // so the port emptiness below is computed only when the host has text.
                        if((dirtyFlags & 0x1bL) != 0) {
                            if(!viewModelHostGetValueIsEmpty) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                }
                // 0x1c is name, view model or full refresh; name does not affect the save button.
                if ((dirtyFlags & 0x1cL) != 0) {

                        // read viewModel.name
                        androidx.lifecycle.LiveData<java.lang.String> viewModelName = (viewModel != null) ? viewModel.getName() : null;
                        updateLiveDataRegistration(2, viewModelName);

                        if (viewModelName != null) {
                            // read viewModel.name.getValue()
                            viewModelNameGetValue = viewModelName.getValue();
                        }
                }
        }
        // batch finished
        // the port is only read when the host is not empty
        if ((dirtyFlags & 0x40L) != 0) {

                // read viewModel.port
                if (viewModel != null) {
                    // Port is fetched again because the block under 0x19 may have been skipped.
                    // For example, with only host dirty (0x2), 0x2 & 0x19 is 0, so without this
                    // read viewModelPortGetValue would still be null.
                    viewModelPort = viewModel.getPort();
                }
                // Registers slot 0 again with the same or current port LiveData, keeping the
                // observer in place.
                updateLiveDataRegistration(0, viewModelPort);

                if (viewModelPort != null) {
                    // read viewModel.port.getValue()
                    viewModelPortGetValue = viewModelPort.getValue();
                }

                // read !viewModel.port.getValue().isEmpty()
                viewModelPortGetValueIsNotEmpty = !((viewModelPortGetValue != null) ? viewModelPortGetValue.isEmpty() : false);
        }
        // batch finished
        if ((dirtyFlags & 0x1bL) != 0 && viewModelHostGetValueIsNotEmpty) {
                // With host "x" and port "", 0x40 is set, port isEmpty is true and the button ends
                // disabled. With host "", the port block is skipped and saveButtonEnabled keeps
                // its initial false.
                saveButtonEnabled = viewModelPortGetValueIsNotEmpty;
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // Runs for host, port, view model or full-refresh changes, since 0x1b covers all
                // four.
                saveButton.setEnabled(saveButtonEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Mask 0x1a is host, view model or full refresh; a port-only change does not touch
                // the host text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostEditText, viewModelHostGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Installed only on a full refresh. Each watcher calls its inverse listener after
                // the text changes, which writes the text back into the view model.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hostEditText
                , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , hostInverseListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText
                , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , nameInverseListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.portEditText
                , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , portInverseListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // Refreshes the name text under mask 0x1c.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // Refreshes the port text under mask 0x19; the value may come from either port
                // read above.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.portEditText, viewModelPortGetValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.port
        flag 1 (0x2L): viewModel.host
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.host.getValue().isEmpty()
        flag 6 (0x40L): !viewModel.host.getValue().isEmpty()
    flag mapping end*/
}
