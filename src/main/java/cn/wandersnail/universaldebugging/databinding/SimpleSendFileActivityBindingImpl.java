/*
 * Keeps the send-file screen's widgets in step with the LiveData properties of
 * SimpleSendFileViewModel, in both directions for the two edit texts. Each LiveData is registered
 * under a local field id from 0 to 9, and a change arrives through onFieldChange, which sets one
 * bit in mDirtyFlags. executeBindings runs later, takes a snapshot of those bits and clears them,
 * then re-reads and updates only the views whose masks match. Setting a new model (bit 0x400) or
 * invalidating everything (bit 0x800) matches every mask, so every property is re-read and
 * re-registered. Text typed into the delay and package-size fields flows back into the model
 * through the two inverse listeners.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleSendFileActivityBindingImpl extends SimpleSendFileActivityBinding  {

    /**
     * The layout includes no other binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to a slot in the bindings
     * array. mapBindings finds them by id rather than by binding tag, which is why slots 10 to 12
     * match the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutPackSize, 10);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutDelay, 11);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 12);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    /**
     * Edit text for the package size, kept private because the layout gives it no id; it is bound
     * to viewModel.packageSize.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener delayInverseListener = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher installed on etDelay. It copies the current text into
        // viewModel.delay, and does nothing when either the model or its delay LiveData is null.
        // mViewModel is copied into a local first, so a concurrent setViewModel cannot swap it
        // between the null check and the use.
        @Override
        public void onChange() {
            // Inverse of viewModel.delay.value
            //         is viewModel.delay.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDelay);
            // localize variables for thread safety
            // viewModel.delay != null
            boolean viewModelDelayJavaLangObjectNull = false;
            // viewModel.delay.setValue((java.lang.String) callbackArg_0)
            boolean viewModelDelayJavaLangObjectAValueObject = false;
            // viewModel
            cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel viewModel = mViewModel;
            // viewModel.delay
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDelay = null;

            viewModelDelayJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDelayJavaLangObjectNull) {


                viewModelDelay = viewModel.getDelay();

                viewModelDelayJavaLangObjectAValueObject = (viewModelDelay) != (null);
                if (viewModelDelayJavaLangObjectAValueObject) {




                    // Setting the value also notifies the registered observer, which marks flag
                    // 0x2 and rebinds. setText then receives the same string it already shows.
                    viewModelDelay.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow as the delay listener, but it reads mboundView2 and writes viewModel.packageSize;
     * a null model or LiveData drops the typed text silently.
     */
    private androidx.databinding.InverseBindingListener packageSizeInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.packageSize.value
            //         is viewModel.packageSize.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.packageSize != null
            boolean viewModelPackageSizeJavaLangObjectNull = false;
            // viewModel.packageSize.setValue((java.lang.String) callbackArg_0)
            boolean viewModelPackageSizeJavaLangObjectAValueObject = false;
            // viewModel.packageSize
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPackageSize = null;
            // viewModel
            cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel viewModel = mViewModel;

            viewModelPackageSizeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPackageSizeJavaLangObjectNull) {


                viewModelPackageSize = viewModel.getPackageSize();

                viewModelPackageSizeJavaLangObjectAValueObject = (viewModelPackageSize) != (null);
                if (viewModelPackageSizeJavaLangObjectAValueObject) {




                    viewModelPackageSize.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bit flags of the bindings that need a rebind, see the flag mapping below
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into a 13-slot array: slots 0 to 9 come from binding
     * tags and slots 10 to 12 come from sViewsWithIds.
     */
    public SimpleSendFileActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The count of 10 passed to the base class matches the local field ids 0 to 9 handled in
     * onFieldChange.
     */
    private SimpleSendFileActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (cn.wandersnail.widget.textview.RoundButton) bindings[4]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the views no
        // longer carry layout-internal markers.
        this.btnSelectFile.setTag(null);
        this.btnSend.setTag(null);
        this.etDelay.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.tvName.setTag(null);
        this.tvPercent.setTag(null);
        this.tvProgress.setTag(null);
        this.tvState.setTag(null);
        // Tags the root view with this binding so it can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first full bind. Until this runs, mDirtyFlags is -1, with all bits set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Earlier bits can be dropped safely because every update mask in
        // executeBindings includes 0x800.
        synchronized(this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1 before the first invalidateAll, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 is the one setViewModel also passes to notifyPropertyChanged. Any other id returns
        // false, so a caller can tell that this layout has no such variable. A wrong object type
        // for id 25 throws ClassCastException.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is part of every property mask (0xc01, 0xc02 and so on), so swapping the model
     * re-reads all ten LiveData fields and moves their observers to the new model's instances.
     */
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, so each case must stay in
        // step with the registration calls in executeBindings. An unknown id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDelay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFileSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMax((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeSending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangePackageSize((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePercent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeProgressLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A progress change sets bit 0x1, which drives only the progressBar.setProgress block. The
     * handler reacts only to BR._all, the id a LiveData change reports, and returning true asks
     * the base class to rebind.
     */
    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A delay change sets bit 0x2, which refreshes only etDelay's text.
     */
    private boolean onChangeDelay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDelay, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A fileSelected change sets bit 0x4. That bit is included only in mask 0xc24, so it
     * re-evaluates whether btnSend is enabled, and fileSelected itself is re-read only if sending
     * is false.
     */
    private boolean onChangeFileSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFileSelected, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A state change sets bit 0x8, which refreshes tvState.
     */
    private boolean onChangeState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelState, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A max change sets bit 0x10, which calls progressBar.setMax.
     */
    private boolean onChangeMax(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMax, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A sending change sets bit 0x20, which reaches both mask 0xc20 (the select button and both
     * edit texts) and mask 0xc24 (the send button).
     */
    private boolean onChangeSending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSending, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A packageSize change sets bit 0x40, which refreshes mboundView2's text.
     */
    private boolean onChangePackageSize(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPackageSize, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A percent change sets bit 0x80, which refreshes tvPercent.
     */
    private boolean onChangePercent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPercent, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A progressLabel change sets bit 0x100, which refreshes tvProgress.
     */
    private boolean onChangeProgressLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProgressLabel, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A name change sets bit 0x200, which refreshes tvName.
     */
    private boolean onChangeName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressValueInt = 0;
        java.lang.String viewModelDelayValue = null;
        java.lang.String viewModelStateValue = null;
        int viewModelMaxValueInt = 0;
        boolean viewModelSendingValueBoolean = false;
        boolean notViewModelSendingValue = false;
        boolean safeUnboxNotViewModelSendingValue = false;
        java.lang.String viewModelPackageSizeValue = null;
        java.lang.String viewModelPercentValue = null;
        java.lang.String viewModelProgressLabelValue = null;
        java.lang.String viewModelNameValue = null;
        boolean viewModelFileSelectedValueBoolean = false;
        boolean notViewModelSendingValueViewModelFileSelectedValueBooleanFalse = false;
        // Read once into a local so the whole pass works against a single model even if
        // setViewModel runs concurrently.
        cn.wandersnail.universaldebugging.ui.SimpleSendFileViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelProgress = null;
        java.lang.Integer viewModelProgressValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDelay = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMax = null;
        java.lang.Integer viewModelMaxValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSending = null;
        java.lang.Boolean viewModelSendingValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPackageSize = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPercent = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProgressLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFileSelected = null;
        java.lang.Boolean viewModelFileSelectedValue = null;

        // 0xfff covers flags 0 to 11, that is, every LiveData field, the model and the
        // full-invalidate bit.
        if ((dirtyFlags & 0xfffL) != 0) {


            // For example, bit 0x1 alone, or a new model (0x400), or a full invalidate (0x800)
            // enters this block. With a null model or a null value, safeUnbox yields 0.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Registering under id 0 routes later changes of this LiveData to
                    // onFieldChange case 0. The call is made even when the LiveData is null.
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.value
                        viewModelProgressValue = viewModelProgress.getValue();
                    }

                    // read safeUnbox(viewModel.progress.value)
                    viewModelProgressValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressValue);
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delay
                        viewModelDelay = viewModel.getDelay();
                    }
                    updateLiveDataRegistration(1, viewModelDelay);


                    if (viewModelDelay != null) {
                        // read viewModel.delay.value
                        viewModelDelayValue = viewModelDelay.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(3, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.value
                        viewModelStateValue = viewModelState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.max
                        viewModelMax = viewModel.getMax();
                    }
                    updateLiveDataRegistration(4, viewModelMax);


                    if (viewModelMax != null) {
                        // read viewModel.max.value
                        viewModelMaxValue = viewModelMax.getValue();
                    }

                    // read safeUnbox(viewModel.max.value)
                    viewModelMaxValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaxValue);
            }
            // Bit 0x4 is in this mask even though fileSelected is read further down, so that a
            // change in fileSelected alone still recomputes the send button.
            if ((dirtyFlags & 0xc24L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sending
                        viewModelSending = viewModel.getSending();
                    }
                    updateLiveDataRegistration(5, viewModelSending);


                    if (viewModelSending != null) {
                        // read viewModel.sending.value
                        viewModelSendingValue = viewModelSending.getValue();
                    }
                    // read safeUnbox(viewModel.sending.value)
                    viewModelSendingValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendingValue);
                    // read !safeUnbox(viewModel.sending.value)
                    notViewModelSendingValue = !viewModelSendingValueBoolean;
                // Records which branch of the send-button conditional applies. Only the true
                // branch (0x2000) causes fileSelected to be read and registered below.
                if ((dirtyFlags & 0xc24L) != 0) {
                    if (notViewModelSendingValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Mask 0xc20 leaves out the fileSelected bit, so a fileSelected change does not
                // touch the enabled state of the select button or the two edit texts.
                if ((dirtyFlags & 0xc20L) != 0) {

                        // read safeUnbox(!safeUnbox(viewModel.sending.value))
                        safeUnboxNotViewModelSendingValue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(notViewModelSendingValue));
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.packageSize
                        viewModelPackageSize = viewModel.getPackageSize();
                    }
                    updateLiveDataRegistration(6, viewModelPackageSize);


                    if (viewModelPackageSize != null) {
                        // read viewModel.packageSize.value
                        viewModelPackageSizeValue = viewModelPackageSize.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.percent
                        viewModelPercent = viewModel.getPercent();
                    }
                    updateLiveDataRegistration(7, viewModelPercent);


                    if (viewModelPercent != null) {
                        // read viewModel.percent.value
                        viewModelPercentValue = viewModelPercent.getValue();
                    }
            }
            // 0xd00 is progressLabel (0x100) together with the model and invalidate bits.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressLabel
                        viewModelProgressLabel = viewModel.getProgressLabel();
                    }
                    updateLiveDataRegistration(8, viewModelProgressLabel);


                    if (viewModelProgressLabel != null) {
                        // read viewModel.progressLabel.value
                        viewModelProgressLabelValue = viewModelProgressLabel.getValue();
                    }
            }
            // 0xe00 is name (0x200) together with the model and invalidate bits.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(9, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.value
                        viewModelNameValue = viewModelName.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

                // Runs only when sending is not true. While a send is in progress, fileSelected is
                // neither read nor re-registered in this pass, and the send button stays disabled
                // whatever its value.
                if (viewModel != null) {
                    // read viewModel.fileSelected
                    viewModelFileSelected = viewModel.getFileSelected();
                }
                updateLiveDataRegistration(2, viewModelFileSelected);


                if (viewModelFileSelected != null) {
                    // read viewModel.fileSelected.value
                    viewModelFileSelectedValue = viewModelFileSelected.getValue();
                }

                // read safeUnbox(viewModel.fileSelected.value)
                viewModelFileSelectedValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFileSelectedValue);
        }

        // The send button is enabled only when sending is false or null and fileSelected is true.
        // For example, sending=false with fileSelected=null gives false.
        if ((dirtyFlags & 0xc24L) != 0) {

                // read !safeUnbox(viewModel.sending.value) ? safeUnbox(viewModel.fileSelected.value) : false
                notViewModelSendingValueViewModelFileSelectedValueBooleanFalse = ((notViewModelSendingValue) ? (viewModelFileSelectedValueBoolean) : (false));
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // With a null sending value, safeUnbox gives false, so the negation is true and these
            // controls start out enabled.
            this.btnSelectFile.setEnabled(safeUnboxNotViewModelSendingValue);
            this.etDelay.setEnabled(safeUnboxNotViewModelSendingValue);
            this.mboundView2.setEnabled(safeUnboxNotViewModelSendingValue);
        }
        if ((dirtyFlags & 0xc24L) != 0) {

            this.btnSend.setEnabled(notViewModelSendingValueViewModelFileSelectedValueBooleanFalse);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDelay, viewModelDelayValue);
        }
        // Bit 0x800 is set only by invalidateAll, so the watchers feeding the inverse listeners
        // are installed on the first full bind and not on each property change.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDelay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, delayInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, packageSizeInverseListener);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The adapter's setText is expected to skip unchanged text, which stops the inverse
            // listener from rewriting the same value in a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPackageSizeValue);
        }
        // setMax runs before setProgress within the same pass. Otherwise ProgressBar could clamp
        // the new progress against the old maximum, for example progress 80 against an old max of
        // 50.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.progressBar.setMax(viewModelMaxValueInt);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.progressBar.setProgress(viewModelProgressValueInt);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelNameValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPercent, viewModelPercentValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, viewModelProgressLabelValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, viewModelStateValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.delay
        flag 2 (0x4L): viewModel.fileSelected
        flag 3 (0x8L): viewModel.state
        flag 4 (0x10L): viewModel.max
        flag 5 (0x20L): viewModel.sending
        flag 6 (0x40L): viewModel.packageSize
        flag 7 (0x80L): viewModel.percent
        flag 8 (0x100L): viewModel.progressLabel
        flag 9 (0x200L): viewModel.name
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): !safeUnbox(viewModel.sending.value) is false
        flag 13 (0x2000L): !safeUnbox(viewModel.sending.value) is true
    flag mapping end*/
}
