/*
 * Keeps FastSendViewModel's three LiveData fields, the command list, tip visibility and select-all
 * state, in step with the activity's views, and routes two clicks back into the view model. A
 * change arrives either through setViewModel or as a LiveData notification in onFieldChange; each
 * sets a bit in mDirtyFlags and leads to a rebind request. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed, re-registering each LiveData it
 * reads. Clicks go through ViewClickCallback instances, which call _internalCallbackOnClick with
 * their source id.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.commons.base.entity.SelectableItem;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.data.entity.FastSendCmd;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ui.fast.FastSendAdapter;
import cn.wandersnail.universaldebugging.ui.fast.FastSendViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

import java.util.List;

public class FastSendActivityBindingImpl extends FastSendActivityBinding implements ViewClickCallback.ClickCallbackHandler {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id and mapped to slots 8 to 11 of the bindings array;
        // slots 0 to 7 hold the views the constructor untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.layoutEdit, 8);
        sViewsWithIds.put(ResourceIds.Id.itemDelete, 9);
        sViewsWithIds.put(ResourceIds.Id.itemExport, 10);
        sViewsWithIds.put(ResourceIds.Id.topBar, 11);
    }
    // views
    @NonNull
    private final QMUIWindowInsetLayout mboundView0;
    /**
     * Tip container whose visibility follows tipShown.
     */
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Clicking this text hides the tip through callback 1.
     */
    @NonNull
    private final AppCompatTextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * The ids given to the two callbacks, 2 and 1, are the sourceId values that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public FastSendActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array, indices 0 to 11, which covers slot 11 used for
        // topBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FastSendActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots that executeBindings registers, ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[3]
            , (QMUITopBarLayout) bindings[11]
            , (AppCompatTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.itemSelectAll.setTag(null);
        this.ivNoRecord.setTag(null);
        this.ivSelectAll.setTag(null);
        this.mboundView0 = (QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.tvSelectAll.setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickCallback(this, 2);
        mCallback1 = new ViewClickCallback(this, 1);
        // Forces a first full bind; the callbacks must exist by then, because the 0x10 pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x10 alone makes every section of executeBindings run,
                // because each mask checked there (0x1f, 0x19, 0x1a, 0x1c and 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted; any other id returns false, so callers can tell that
        // the variable is not part of this layout.
        if (25 == variableId) {
            setViewModel((FastSendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FastSendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in each of the masks 0x19, 0x1a and 0x1c, so all three LiveData sections
            // rerun and read and register the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // Notifies with the same id, 25, that setVariable matches.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings: 0 for the
        // command list, 1 for tipShown, 2 for selectAll; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckableCmds((MutableLiveData<List<SelectableItem<FastSendCmd>>>) object, fieldId);
            case 1 :
                return onChangeViewModelTipShown((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectAll((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckableCmds(MutableLiveData<List<SelectableItem<FastSendCmd>>> ViewModelCheckableCmds, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other field id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipShown(MutableLiveData<Boolean> ViewModelTipShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAll(MutableLiveData<Boolean> ViewModelSelectAll, int fieldId) {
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
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so every section below works on the same instance.
        FastSendViewModel viewModel = mViewModel;
        boolean viewModelTipShownGetValue = false;
        boolean viewModelIsSelectAll = false;
        List<SelectableItem<FastSendCmd>> viewModelCheckableCmds = null;
        int viewModelTipShownViewGONEViewVISIBLE = 0;
        int viewModelIsSelectAllViewColorFromResourceIdAppColorBlueViewColorFromResourceIdSubTextColor = 0;
        MutableLiveData<List<SelectableItem<FastSendCmd>>> viewModelCheckableCmds1 = null;
        String viewModelIsSelectAllText = null;
        MutableLiveData<Boolean> viewModelTipShown = null;
        MutableLiveData<Boolean> viewModelSelectAll = null;
        int viewModelCheckableCmdsSizeInt0IsViewGONEViewVISIBLE = 0;
        int viewModelCheckableCmdsSize = 0;
        boolean viewModelCheckableCmdsSizeInt0Is = false;

        // 0x1f covers all five input bits; when none is set, nothing below runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: a full rebind, a new view model or a changed command list.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkableCmds
                        viewModelCheckableCmds1 = viewModel.getCheckableCmds();
                    }
                    // Registers slot 0 on the current LiveData so its later changes reach
                    // onFieldChange; doing this on every pass moves the observation to a
                    // replacement model's LiveData.
                    updateLiveDataRegistration(0, viewModelCheckableCmds1);


                    // A missing model or a null list value counts as size 0, so ivNoRecord is
                    // shown; a list of 3 items gives 3 > 0 and ivNoRecord becomes GONE.
                    if (viewModelCheckableCmds1 != null) {
                        // read viewModel.checkableCmds.getValue()
                        viewModelCheckableCmds = viewModelCheckableCmds1.getValue();
                    }


                    // read viewModel.checkableCmds.getValue().size()
                    viewModelCheckableCmdsSize = viewModelCheckableCmds != null ? viewModelCheckableCmds.size() : 0;


                        // read viewModel.checkableCmds.getValue().size() > 0
                        viewModelCheckableCmdsSizeInt0Is = (viewModelCheckableCmdsSize) > (0);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelCheckableCmdsSizeInt0Is) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.checkableCmds.getValue().size() > 0 ? View.GONE : View.VISIBLE
                    viewModelCheckableCmdsSizeInt0IsViewGONEViewVISIBLE = ((viewModelCheckableCmdsSizeInt0Is) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x1a is 0x10 | 0x8 | 0x2, so this section reruns when tipShown changes.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipShown
                        viewModelTipShown = viewModel.getTipShown();
                    }
                    updateLiveDataRegistration(1, viewModelTipShown);


                    // safeUnbox turns a null Boolean into false, so an unset tipShown leaves the
                    // tip container VISIBLE; only true hides it.
                    if (viewModelTipShown != null) {
                        // read viewModel.tipShown.getValue()
                        viewModelTipShownGetValue = ViewDataBinding.safeUnbox(viewModelTipShown.getValue());
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelTipShownGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.tipShown.getValue() ? View.GONE : View.VISIBLE
                    viewModelTipShownViewGONEViewVISIBLE = ((viewModelTipShownGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x1c is 0x10 | 0x8 | 0x4; the label text and the icon tint below both come from this
            // one boolean.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectAll
                        viewModelSelectAll = viewModel.getSelectAll();
                    }
                    updateLiveDataRegistration(2, viewModelSelectAll);


                    // A null model or unset selectAll unboxes to false, which picks the
                    // subTextColor tint and the second label.
                    if (viewModelSelectAll != null) {
                        // read viewModel.selectAll.getValue()
                        viewModelIsSelectAll = ViewDataBinding.safeUnbox(viewModelSelectAll.getValue());
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsSelectAll) {
                            dirtyFlags |= 0x1400L;
                    }
                    else {
                            dirtyFlags |= 0xa00L;
                    }
                }


                    // read viewModel.selectAll.getValue() ? "deselect all" label : "select all" label
                    viewModelIsSelectAllText = ((viewModelIsSelectAll) ? ("\u5168\u4e0d\u9009") : ("\u5168\u9009"));


                    // read viewModel.selectAll.getValue() ? @color/app_color_blue : @color/subTextColor
                    viewModelIsSelectAllViewColorFromResourceIdAppColorBlueViewColorFromResourceIdSubTextColor = ((viewModelIsSelectAll) ? (getColorFromResource(ivSelectAll, ResourceIds.Color2.app_color_blue)) : (getColorFromResource(ivSelectAll, ResourceIds.Color2.subTextColor)));
            }
        }

        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.itemSelectAll.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
        }

        if ((dirtyFlags & 0x19L) != 0) {

            this.ivNoRecord.setVisibility(viewModelCheckableCmdsSizeInt0IsViewGONEViewVISIBLE);

                // The adapter receives the list exactly as read, which is null when there is no
                // model or no value.
                FastSendAdapter.updateAdapter(this.recyclerView, viewModelCheckableCmds);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(viewModelTipShownViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // setImageTintList needs API 21; on older builds the icon tint is not updated, while
            // the label below still is.
            if (getBuildSdkInt() >= 21) {
                // api target 21
                this.ivSelectAll.setImageTintList(Converters.convertColorToColorStateList(viewModelIsSelectAllViewColorFromResourceIdAppColorBlueViewColorFromResourceIdSubTextColor));
            }
            TextViewBindingAdapter.setText(this.tvSelectAll, viewModelIsSelectAllText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id each ViewClickCallback was created with in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                FastSendViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Clicks made while no view model is set are ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.hideTip();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                FastSendViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Example: selectAll holding true calls selectAllOrNot(false), while a null
                    // value unboxes to false and calls selectAllOrNot(true).
                    MutableLiveData<Boolean> viewModelIsSelectAll = viewModel.getSelectAll();

                    // If getSelectAll returns null, the click does nothing.
                    if (viewModelIsSelectAll != null) {
                        // read viewModel.selectAllOrNot
                        viewModel.selectAllOrNot(!androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectAll.getValue()));
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.checkableCmds
        0x2L: viewModel.tipShown
        0x4L: viewModel.selectAll
        0x8L: viewModel
        0x10L: rebind everything
        0x20L / 0x40L: viewModel.tipShown.getValue() false / true
        0x80L / 0x100L: viewModel.checkableCmds.size() > 0 false / true
        0xa00L / 0x1400L: viewModel.selectAll.getValue() false / true
    */
}
