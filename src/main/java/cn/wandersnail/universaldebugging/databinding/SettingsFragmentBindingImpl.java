/*
 * Keeps the settings header in step with a SettingsViewModel whose four LiveData values (prompt
 * flag, VIP state text, logged-in flag, nickname) set the text and visibility of four views. Each
 * LiveData has an observer slot, 0 to 3, and a dirty bit, 0x1 to 0x8. A new view model sets 0x10
 * and invalidateAll sets 0x20. onFieldChange turns a LiveData change into its bit. executeBindings
 * then rereads only the groups whose masks (0x31, 0x32, 0x34, 0x38) overlap the dirty bits,
 * re-registering that slot's LiveData before it reads the value.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.universaldebugging.ResourceIds;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions go to slots 4 to 7 of the eight-slot array built
        // by mapBindings; the constructor hands them to the superclass fields.
        sViewsWithIds.put(ResourceIds.Id.loginView, 4);
        sViewsWithIds.put(ResourceIds.Id.ivAvatar, 5);
        sViewsWithIds.put(ResourceIds.Id.ivAccountArrow, 6);
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves one observer slot for each LiveData read in
        // executeBindings; slot 2 of the array is vipStateView.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (cn.wandersnail.widget.RoundImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.vipStateView.setTag(null);
        setRootTag(root);
        // The first pass then runs all four groups, so every view gets its default text and
        // visibility even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every group mask, so assigning it alone schedules a full rebind.
                mDirtyFlags = 0x20L;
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
        // 25 is the only id accepted; any other id leaves state untouched and returns false.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.settings.SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is part of all four group masks, so a new view model rereads every LiveData and
            // points each observer slot at the new model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to
        // updateLiveDataRegistration, so these cases must match those calls: 0 prompt flag, 1 VIP
        // state, 2 logged-in flag, 3 nickname.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemoveAdPrompt((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVipState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoggedIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemoveAdPrompt(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRemoveAdPrompt, int fieldId) {
        // Only fieldId 0 sets the bit; returning true tells the base class a rebind is needed, and
        // false lets the change pass without one.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoggedIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a LiveData change that arrives
            // during the pass sets its bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVipStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNickname = null;
        java.lang.Boolean viewModelRemoveAdPromptGetValue = null;
        java.lang.Boolean viewModelLoggedInGetValue = null;
        java.lang.String JavaLangStringViewModelRemoveAdPromptsafeUnboxViewModelRemoveAdPromptGetValueLoginToAdRemoveBtnClick = null;
        int viewModelGetValueBooleanFalseVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVipState = null;
        boolean viewModelLoggedInGetValueBoolean = false;
        boolean viewModelRemoveAdPromptGetValueBoolean = false;
        java.lang.String JavaLangStringViewModelNicknamesafeUnboxViewModelNicknameGetValue = null;
        cn.wandersnail.universaldebugging.ui.settings.SettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoggedIn = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRemoveAdPrompt = null;
        int viewModelGetValueBooleanTrueVISIBLE8GONE = 0;

        // 0x3f is the union of every dirty bit; each inner group also checks its own LiveData bit
        // together with the view-model and invalidate bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.removeAdPrompt
                        viewModelRemoveAdPrompt = viewModel.getRemoveAdPrompt();
                    }
                    // Registration runs even when the source is null, so slot 0 always follows
                    // whatever the current view model exposes.
                    updateLiveDataRegistration(0, viewModelRemoveAdPrompt);


                    if (viewModelRemoveAdPrompt != null) {
                        // read viewModel.removeAdPrompt.getValue()
                        viewModelRemoveAdPromptGetValue = viewModelRemoveAdPrompt.getValue();
                    }


                    // A null Boolean unboxes to false, so a missing or unset prompt flag selects
                    // the second text literal.
                    viewModelRemoveAdPromptGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRemoveAdPromptGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelRemoveAdPromptGetValueBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.removeAdPrompt.getValue() ? "登录去广告" : "点击登录"
                    JavaLangStringViewModelRemoveAdPromptsafeUnboxViewModelRemoveAdPromptGetValueLoginToAdRemoveBtnClick = ((viewModelRemoveAdPromptGetValueBoolean) ? ("登录去广告") : ("点击登录"));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipState
                        viewModelVipState = viewModel.getVipState();
                    }
                    updateLiveDataRegistration(1, viewModelVipState);


                    // The VIP state value is not unboxed or checked; a null value goes straight to
                    // setText.
                    if (viewModelVipState != null) {
                        // read viewModel.vipState.getValue()
                        viewModelVipStateGetValue = viewModelVipState.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loggedIn
                        viewModelLoggedIn = viewModel.getLoggedIn();
                    }
                    updateLiveDataRegistration(2, viewModelLoggedIn);


                    if (viewModelLoggedIn != null) {
                        // read viewModel.loggedIn.getValue()
                        viewModelLoggedInGetValue = viewModelLoggedIn.getValue();
                    }


                    // A null logged-in flag counts as false. For example, true makes the nickname
                    // and VIP views VISIBLE and the prompt GONE; false or null does the reverse.
                    viewModelLoggedInGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoggedInGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelLoggedInGetValueBoolean) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }


                    // read viewModel.loggedIn.getValue() ? View.VISIBLE : View.GONE
                    viewModelGetValueBooleanTrueVISIBLE8GONE = ((viewModelLoggedInGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.loggedIn.getValue() ? View.GONE : View.VISIBLE
                    viewModelGetValueBooleanFalseVISIBLEGONE = ((viewModelLoggedInGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateLiveDataRegistration(3, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.getValue()
                        JavaLangStringViewModelNicknamesafeUnboxViewModelNicknameGetValue = viewModelNickname.getValue();
                    }
            }
        }
        // Each write block tests the same mask as the read group that computed its value, so a
        // view is only written when its source may have changed.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, JavaLangStringViewModelRemoveAdPromptsafeUnboxViewModelRemoveAdPromptGetValueLoginToAdRemoveBtnClick);
        }
        // One flag drives three views. The nickname and VIP state share one visibility, and the
        // prompt text takes the opposite, so only one side shows at a time.
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView1.setVisibility(viewModelGetValueBooleanTrueVISIBLE8GONE);
            this.mboundView3.setVisibility(viewModelGetValueBooleanFalseVISIBLEGONE);
            this.vipStateView.setVisibility(viewModelGetValueBooleanTrueVISIBLE8GONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipStateView, viewModelVipStateGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, JavaLangStringViewModelNicknamesafeUnboxViewModelNicknameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
