/*
 * Connects the settings dialog's views to a GattServerViewModel. The two checkboxes mirror the
 * model's simplify and autoScroll LiveData in both directions, the clear button calls clear(), and
 * the pause/resume button calls pauseOrResume. Setting the model, a LiveData change, or
 * invalidateAll each sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose masks match. The bits are
 * 0x1 for simplify, 0x2 for autoScroll, 0x4 for the view model and 0x8 for everything.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ui.tools.gattserver.GattServerViewModel;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

public class GattServerSettingsDialogBindingImpl extends GattServerSettingsDialogBinding implements ViewClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array; slots 0 to 4 are filled by the root and the four views that do have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLogPrinting, 5);
        sViewsWithIds.put(R.id.layoutEncoding, 6);
        sViewsWithIds.put(R.id.tvEncoding, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.tvNotifyRespMode, 9);
        sViewsWithIds.put(R.id.rgNotifyRespMode, 10);
        sViewsWithIds.put(R.id.rbWriteReply, 11);
        sViewsWithIds.put(R.id.rbLoop, 12);
        sViewsWithIds.put(R.id.delaySelectLayout, 13);
        sViewsWithIds.put(R.id.tvNotifyDelay, 14);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    private PauseOrResumeListener pauseOrResumeListener;
    /**
     * Click handler for btnClearScreen. It is built once in the constructor with this binding as
     * its handler and source id 1, and attached in the 0x8 block of executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private InverseBindingListener autoScrollListener = new InverseBindingListener() {
        // Runs after chkAutoScroll's checked state changes and copies it into
        // viewModel.autoScroll. If the model or its LiveData is null, the new state is dropped and
        // the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of viewModel.autoScroll.getValue()
            boolean viewModelAutoScrollGetValue = chkAutoScroll.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GattServerViewModel viewModel = mViewModel;
            // viewModel.autoScroll != null
            boolean viewModelAutoScrollJavaLangObjectNull = false;
            // viewModel.autoScroll
            MutableLiveData<Boolean> viewModelAutoScroll = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAutoScroll = viewModel.getAutoScroll();

                viewModelAutoScrollJavaLangObjectNull = (viewModelAutoScroll) != (null);
                if (viewModelAutoScrollJavaLangObjectNull) {
                    // LiveData.setValue must run on the main thread, which is where the checkbox
                    // change callback that triggers this listener arrives.
                    viewModelAutoScroll.setValue(viewModelAutoScrollGetValue);
                }
            }
        }
    };
    private InverseBindingListener simplifyListener = new InverseBindingListener() {
        // Same path as autoScrollListener, but from chkSimplify into viewModel.simplify.
        @Override
        public void onChange() {
            // Inverse of viewModel.simplify.getValue()
            boolean viewModelSimplifyGetValue = chkSimplify.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.simplify != null
            boolean viewModelSimplifyJavaLangObjectNull = false;
            // viewModel.simplify
            MutableLiveData<Boolean> viewModelSimplify = null;
            // viewModel
            GattServerViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSimplify = viewModel.getSimplify();

                viewModelSimplifyJavaLangObjectNull = (viewModelSimplify) != (null);
                if (viewModelSimplifyJavaLangObjectNull) {
                    viewModelSimplify.setValue(viewModelSimplifyGetValue);
                }
            }
        }
    };
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x8, which
     * every mask in executeBindings includes, so the first pass binds every view.
     */
    private long mDirtyFlags = -1L;

    public GattServerSettingsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: slot 0, the tagged views in slots 1 to 4, and the
        // ten id-mapped views in slots 5 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GattServerSettingsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: 0 for simplify and 1 for autoScroll. Each
        // index passed here must match the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 2
            , (RoundButton) bindings[4]
            , (RoundButton) bindings[3]
            , (AppCompatCheckBox) bindings[2]
            , (AppCompatCheckBox) bindings[1]
            , (FrameLayout) bindings[13]
            , (View) bindings[8]
            , (FrameLayout) bindings[6]
            , (AppCompatRadioButton) bindings[12]
            , (AppCompatRadioButton) bindings[11]
            , (RadioGroup) bindings[10]
            , (RoundTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[9]
            );
        // Once found, the tagged views and the root have their tags reset to null, so the binding
        // markers are not left on them.
        this.btnClearScreen.setTag(null);
        this.btnPauseOrResume.setTag(null);
        this.chkAutoScroll.setTag(null);
        this.chkSimplify.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ViewClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, because 0x8 is part of every mask in
                // executeBindings and so already covers any bits that were pending.
                mDirtyFlags = 0x8L;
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
        // 25 is the only variable id this binding accepts. Any other id leaves the state untouched
        // and returns false, so the caller can tell that nothing was set.
        if (25 == variableId) {
            setViewModel((GattServerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GattServerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x4 is set, so the next pass rereads both LiveData values and the pause
            // listener. It skips the 0x8 block, so the clear and checkbox listeners stay as they
            // were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is
        // simplify and 1 is autoScroll. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSimplify((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAutoScroll((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1, which triggers the 0xd mask for chkSimplify. The library rebinds
     * only when this returns true, so other field ids cause no update.
     */
    private boolean onChangeViewModelSimplify(MutableLiveData<Boolean> ViewModelSimplify, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 for fieldId 0, which matches mask 0xe and refreshes chkAutoScroll only. Any other
     * fieldId returns false.
     */
    private boolean onChangeViewModelAutoScroll(MutableLiveData<Boolean> ViewModelAutoScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelSimplifyGetValue = null;
        Boolean viewModelSimplifyGetValueJavaLangObjectNull = null;
        LiveData<Boolean> viewModelAutoScrollGetValue = null;
        GattServerViewModel viewModel = mViewModel;
        boolean viewModelSimplifyGetValueJavaLangObjectUnboxViewModelSimpli = false;
        Boolean viewModelAutoScrollGetValueJavaLangObjectNull = null;
        boolean viewModelAutoScrollGetValueJavaLangObjectUnboxViewModelAuto = false;
        PauseOrResumeListener viewModelPauseOrResumeListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8 | 0x4 | 0x1. Simplify is reread after a full invalidate, a new model or a
            // simplify change, but not after an autoScroll change alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.simplify
                        viewModelSimplifyGetValue = viewModel.getSimplify();
                    }
                    // Called even with null, so that an earlier registration in slot 0 is dropped
                    // when the model is replaced or cleared.
                    updateLiveDataRegistration(0, viewModelSimplifyGetValue);

                    // A null model, null LiveData or null value leaves the Boolean null. safeUnbox
                    // turns that into false, so chkSimplify shows unchecked.
                    if (viewModelSimplifyGetValue != null) {
                        // read viewModel.simplify.getValue()
                        viewModelSimplifyGetValueJavaLangObjectNull = viewModelSimplifyGetValue.getValue();
                    }

                    // read ViewModel.simplify.getValue()
                    viewModelSimplifyGetValueJavaLangObjectUnboxViewModelSimpli = ViewDataBinding.safeUnbox(viewModelSimplifyGetValueJavaLangObjectNull);
            }
            // 0xe is 0x8 | 0x4 | 0x2, the autoScroll counterpart of the mask above. A null
            // anywhere on the path likewise unboxes to false.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoScroll
                        viewModelAutoScrollGetValue = viewModel.getAutoScroll();
                    }
                    updateLiveDataRegistration(1, viewModelAutoScrollGetValue);

                    if (viewModelAutoScrollGetValue != null) {
                        // read viewModel.autoScroll.getValue()
                        viewModelAutoScrollGetValueJavaLangObjectNull = viewModelAutoScrollGetValue.getValue();
                    }

                    // read ViewModel.autoScroll.getValue()
                    viewModelAutoScrollGetValueJavaLangObjectUnboxViewModelAuto = ViewDataBinding.safeUnbox(viewModelAutoScrollGetValueJavaLangObjectNull);
            }
            // 0xc is 0x8 | 0x4, because the pause listener depends only on the model and not on
            // either LiveData.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // reuse one listener instance and point it at the current view model
                        if (pauseOrResumeListener == null) {
                            pauseOrResumeListener = new PauseOrResumeListener();
                        }
                        // For a non-null model, setValue returns the shared instance. With a null
                        // model this block is skipped and the local stays null, so
                        // btnPauseOrResume gets no listener.
                        viewModelPauseOrResumeListener = pauseOrResumeListener.setValue(viewModel);
                    }
            }
        }
        // These listeners read mViewModel when they fire rather than capturing it, so only a full
        // invalidate needs to attach them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnClearScreen.setOnClickListener(mCallback4);
            // No extra checked-change listener is passed. The adapter still calls
            // autoScrollListener on each change, and that is how user clicks reach the LiveData.
            CompoundButtonBindingAdapter.setListeners(this.chkAutoScroll, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoScrollListener);
            CompoundButtonBindingAdapter.setListeners(this.chkSimplify, (android.widget.CompoundButton.OnCheckedChangeListener)null, simplifyListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnPauseOrResume.setOnClickListener(viewModelPauseOrResumeListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter skips setChecked when the state already matches, so the inverse listener
            // writing the same value back does not start a loop.
            CompoundButtonBindingAdapter.setChecked(this.chkAutoScroll, viewModelAutoScrollGetValueJavaLangObjectUnboxViewModelAuto);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.chkSimplify, viewModelSimplifyGetValueJavaLangObjectUnboxViewModelSimpli);
        }
    }
    // Listener Stub Implementations
    public static class PauseOrResumeListener implements View.OnClickListener{
        private GattServerViewModel value;
        /**
         * Repoints the single reused instance at a model. It returns null for a null model, so the
         * result can go straight into setOnClickListener.
         */
        public PauseOrResumeListener setValue(GattServerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.pauseOrResume(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        GattServerViewModel viewModel = mViewModel;

        // sourceId is not checked because mCallback4 is the only callback this class creates; with
        // a null model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clear();
        }
    }
}
