/*
 * Binds the SPP server settings dialog to an SppServerViewModel in both directions. Five LiveData
 * values from the view model drive the encoding label, three checkboxes and the pause button text,
 * and toggling a checkbox writes its state back into the matching MutableLiveData. Every change
 * only sets bits in mDirtyFlags under the instance lock and asks for a rebind; executeBindings
 * later snapshots and clears those bits, re-reads only the affected LiveData, re-registers
 * observers on them and updates the views. A clear-screen click goes through a shared callback to
 * viewModel.clear(), and the pause button gets a reusable listener that calls pauseOrResume.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel;

/**
 * Implements ClickCallbackHandler so the ViewClickCallback created in the constructor can call
 * back into _internalCallbackOnClick.
 */
public class SppServerSettingsDialogBindingImpl extends SppServerSettingsDialogBinding implements cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the discoverable button's view id to slot 7 of the bindings array that mapBindings
        // fills. It is the only view registered by id here.
        sViewsWithIds.put(ResourceIds.Id.btnRequestDiscoverable, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // variables
    private PauseOrResumeClickListener vOnPauseClickAndroidViewViewOnClickListener;
    /**
     * Created once in the constructor, and attached to the clear-screen button only in a pass
     * where flag 0x40 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private  InverseBindingListener autoScrollCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the auto-scroll checkbox changes and copies isChecked into
        // viewModel.getAutoScroll(). The value is dropped if the view model or its LiveData is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAutoScroll()
            //         is viewModel.getAutoScroll().setValue((Boolean) callbackArg_0)
            boolean callbackArg_0 = autoScrollCheckBox.isChecked();
            // viewModel.getAutoScroll()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoScroll = null;
            // viewModel
            cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModelAutoScroll = viewModel.getAutoScroll();
                if (viewModelAutoScroll != null) {
                    // Setting the LiveData wakes the observer registered in slot 3, which sets
                    // flag 0x8, so the next pass re-reads autoScroll and re-applies it to the
                    // checkbox.
                    viewModelAutoScroll.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private  InverseBindingListener responseCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same pattern for the response checkbox, writing into getResponse(), whose observer sits
        // in slot 1 and sets flag 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.getResponse()
            //         is viewModel.getResponse().setValue((Boolean) callbackArg_0)
            boolean callbackArg_0 = responseCheckBox.isChecked();
            // viewModel.getResponse()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelResponse = null;
            // viewModel
            cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModelResponse = viewModel.getResponse();
                if (viewModelResponse != null) {
                    viewModelResponse.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private  InverseBindingListener simplifyCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same pattern for the simplify checkbox, writing into getSimplify(), whose observer sits
        // in slot 2 and sets flag 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSimplify()
            //         is viewModel.getSimplify().setValue((Boolean) callbackArg_0)
            boolean callbackArg_0 = simplifyCheckBox.isChecked();
            // viewModel.getSimplify()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSimplify = null;
            // viewModel
            cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModelSimplify = viewModel.getSimplify();
                if (viewModelSimplify != null) {
                    viewModelSimplify.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    public SppServerSettingsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array from the root view. Index 0 is the root
        // FrameLayout, 1 to 6 are the bound views, and 7 is the discoverable button found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SppServerSettingsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots used by updateLiveDataRegistration (ids 0 to
        // 4). Array indexes map to fields as follows: 6 clear screen, 5 pause, 7 discoverable, 3
        // auto scroll, 4 response, 2 simplify, 1 encoding label.
        super(bindingComponent, root, 5
            , (cn.wandersnail.widget.textview.RoundButton) bindings[6]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[5]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[1]
            );
        this.clearScreenButton.setTag(null);
        this.pauseButton.setTag(null);
        this.autoScrollCheckBox.setTag(null);
        this.responseCheckBox.setTag(null);
        this.simplifyCheckBox.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showEncodingView.setTag(null);
        // Stores this binding as the root view's tag so the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        // Schedules the first binding pass, so the views are filled before anything else asks for
        // a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x40 is set, but every branch mask in executeBindings (0x61, 0x62,
                // 0x64, 0x68, 0x70, 0x60) contains it. One pass therefore re-reads all five
                // LiveData values and also installs the click and checkbox listeners, which only
                // the 0x40 block does.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is pending. The field starts as all ones and
            // invalidateAll leaves 0x40, so a freshly built binding reports true until its first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the id of the viewModel variable
        if (25 == variableId) {
            // The cast throws ClassCastException for a non-null object that is not an
            // SppServerViewModel. Any other variable id is refused by returning false.
            setViewModel((cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x20 reaches every data branch but not the 0x40 listener block. Swapping view
            // models therefore refreshes values and the pause listener without reinstalling the
            // checkbox listeners. For example, 0x20 & 0x62 is nonzero so response is re-read,
            // while 0x20 & 0x40 is 0.
            mDirtyFlags |= 0x20L;
        }
        // Notifies property observers of variable id 25 before the rebind is requested.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // showEncoding, 1 response, 2 simplify, 3 autoScroll, 4 pause. Returning true marks the
        // binding dirty, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onShowEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onResponseChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSimplifyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onAutoScrollChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onPauseChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onShowEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowEncoding, int fieldId) {
        // fieldId 0 means the LiveData value itself changed, and only then is flag 0x1 set so the
        // next pass re-reads showEncoding. The four handlers below follow the same pattern, each
        // with its own bit from the flag map.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onResponseChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSimplifyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSimplify, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoScrollChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPauseChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPause, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock. A change that arrives while views are
            // being updated then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        SppServerViewModel viewModel = mViewModel;
        // viewModel.getShowEncoding().getValue()
        java.lang.String viewModelShowEncodingGetValue = null;
        // safeUnbox(viewModel.getResponse().getValue())
        boolean viewModelResponseGetValue = false;
        // safeUnbox(viewModel.getSimplify().getValue())
        boolean viewModelSimplifyGetValue = false;
        // safeUnbox(viewModel.getAutoScroll().getValue())
        boolean viewModelAutoScrollGetValue = false;
        // text of the pause/resume button
        java.lang.String pauseButtonText = null;
        // viewModel::pauseOrResume
        PauseOrResumeClickListener viewModelPauseOrResumeListener = null;

        // If none of flags 0 to 6 is set, every later block also skips, because each of their
        // masks lies within 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<java.lang.String> viewModelShowEncoding = null;
                if (viewModel != null) {
                    // read viewModel.getShowEncoding()
                    viewModelShowEncoding = viewModel.getShowEncoding();
                }
                // Registering slot 0 replaces any observer from the previous pass. With a null
                // view model a null LiveData is passed, so the slot is left observing nothing.
                updateLiveDataRegistration(0, viewModelShowEncoding);

                if (viewModelShowEncoding != null) {
                    // read viewModel.getShowEncoding().getValue()
                    viewModelShowEncodingGetValue = viewModelShowEncoding.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<java.lang.Boolean> viewModelResponse = null;
                java.lang.Boolean viewModelResponseValue = null;
                if (viewModel != null) {
                    // read viewModel.getResponse()
                    viewModelResponse = viewModel.getResponse();
                }
                updateLiveDataRegistration(1, viewModelResponse);

                if (viewModelResponse != null) {
                    // read viewModel.getResponse().getValue()
                    viewModelResponseValue = viewModelResponse.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData leaves the checkbox unchecked.
                viewModelResponseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResponseValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<java.lang.Boolean> viewModelSimplify = null;
                java.lang.Boolean viewModelSimplifyValue = null;
                if (viewModel != null) {
                    // read viewModel.getSimplify()
                    viewModelSimplify = viewModel.getSimplify();
                }
                updateLiveDataRegistration(2, viewModelSimplify);

                if (viewModelSimplify != null) {
                    // read viewModel.getSimplify().getValue()
                    viewModelSimplifyValue = viewModelSimplify.getValue();
                }

                viewModelSimplifyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSimplifyValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<java.lang.Boolean> viewModelAutoScroll = null;
                java.lang.Boolean viewModelAutoScrollValue = null;
                if (viewModel != null) {
                    // read viewModel.getAutoScroll()
                    viewModelAutoScroll = viewModel.getAutoScroll();
                }
                updateLiveDataRegistration(3, viewModelAutoScroll);

                if (viewModelAutoScroll != null) {
                    // read viewModel.getAutoScroll().getValue()
                    viewModelAutoScrollValue = viewModelAutoScroll.getValue();
                }

                viewModelAutoScrollGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoScrollValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<java.lang.Boolean> viewModelPause = null;
                java.lang.Boolean viewModelPauseValue = null;
                if (viewModel != null) {
                    // read viewModel.getPause()
                    viewModelPause = viewModel.getPause();
                }
                updateLiveDataRegistration(4, viewModelPause);

                if (viewModelPause != null) {
                    // read viewModel.getPause().getValue()
                    viewModelPauseValue = viewModelPause.getValue();
                }

                boolean viewModelPauseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPauseValue);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelPauseGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // A true pause value shows the resume string, and false or null shows the pause
                // string. For example, getValue() returning null unboxes to false, so the button
                // reads the pause label.
                pauseButtonText = ((viewModelPauseGetValue) ? (pauseButton.getResources().getString(ResourceIds.Strings.resume)) : (pauseButton.getResources().getString(ResourceIds.Strings.pause)));
            }
            // The listener object is created once and reused across passes. With a null view model
            // it is left alone, and the pause button's click listener is set to null further down.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                if (vOnPauseClickAndroidViewViewOnClickListener == null) {
                    vOnPauseClickAndroidViewViewOnClickListener = new PauseOrResumeClickListener();
                }
                // read viewModel::pauseOrResume
                viewModelPauseOrResumeListener = vOnPauseClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        // Only a pass with 0x40 installs the clear-screen callback and the inverse listeners.
        // Passing null as the OnCheckedChangeListener leaves the inverse listener as the only
        // reaction to checkbox changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.clearScreenButton.setOnClickListener(mCallback2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.autoScrollCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoScrollCheckBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.responseCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, responseCheckBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.simplifyCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, simplifyCheckBoxandroidCheckedAttrChanged);
        }
        // Each view is written only under the same mask that caused its value to be read above. A
        // local still holding its default here is therefore never pushed into a view.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pauseButton, pauseButtonText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.pauseButton.setOnClickListener(viewModelPauseOrResumeListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoScrollCheckBox, viewModelAutoScrollGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.responseCheckBox, viewModelResponseGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.simplifyCheckBox, viewModelSimplifyGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showEncodingView, viewModelShowEncodingGetValue);
        }
    }
    // Listener Stub Implementations
    public static class PauseOrResumeClickListener implements android.view.View.OnClickListener{
        private cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel value;
        /**
         * Returns null when given a null view model, so callers get no listener at all rather than
         * one whose onClick would dereference null.
         */
        public PauseOrResumeClickListener setValue(cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is whatever setValue stored last, so clicks go to the view model of the latest
            // binding pass.
            this.value.pauseOrResume(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.wandersnail.universaldebugging.ui.tools.sppserver.SppServerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, and if it is null the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clear();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showEncoding
        flag 1 (0x2L): viewModel.response
        flag 2 (0x4L): viewModel.simplify
        flag 3 (0x8L): viewModel.autoScroll
        flag 4 (0x10L): viewModel.pause
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.pause.getValue()
        flag 8 (0x100L): viewModel.pause.getValue()
    flag mapping end*/
}
