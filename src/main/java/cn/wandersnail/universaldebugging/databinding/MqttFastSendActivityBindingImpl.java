/*
 * Binds the MQTT fast-send screen's layout to a MqttFastSendViewModel. It watches the view model's
 * selectAll and items LiveData, tints the select-all image from the selectAll value, and hides the
 * no-record image while the item list has entries. A click on the select-all image flips the
 * selection through the view model. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits and updates only the
 * views whose inputs changed.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MqttFastSendActivityBindingImpl extends MqttFastSendActivityBinding implements cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback.ClickCallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 3 to 6 of the bindings
     * array, so mapBindings can place them next to the expression views in slots 0 to 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.recyclerView, 3);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutEdit, 4);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.ivDelete, 5);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.topBar, 6);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    /**
     * One listener is created in the constructor and reused on every rebind; it sends clicks back
     * into _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public MqttFastSendActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 7 covers slots 0 to 6: the root in 0, the two images that carry expressions
        // in 1 and 2, and the id-only views in 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MqttFastSendActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData slots: slot 0 is selectAll and slot 1 is items,
        // the same ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[6]
            );
        this.noRecordImage.setTag(null);
        this.selectAllImage.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x8 is enough, because 0x8 falls inside every mask
                // executeBindings tests (0xd, 0xe and 0x8), so the next pass refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set by setters or LiveData changes
            // that no pass has consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25, the view model, belongs to this layout; any other id returns false
        // so the caller knows it was not applied.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model causes selectAll and items to be
            // re-read and re-registered from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot (0 for selectAll, 1 for items); any other slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectAll((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.commons.base.entity.SelectableItem<cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectAll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelectAll, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies only in 0xd, so a selectAll change re-tints the image and leaves
                    // the items work skipped.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.commons.base.entity.SelectableItem<cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage>>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies only in 0xe, so an items change only recomputes the no-record
                    // image's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSelectAllGet = null;
        java.util.List<cn.wandersnail.commons.base.entity.SelectableItem<cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage>> viewModelItemsGet = null;
        int colorValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSelectAll = null;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.commons.base.entity.SelectableItem<cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage>>> viewModelItems = null;
        boolean viewModelSelectAllGetBoxed = false;
        int viewModelItemsGetSizeInt = 0;
        int viewModelItemsGetSizeInt0Int8 = 0;
        boolean viewModelItemsGetSizeInt0 = false;

        // 0xf covers the four input bits: selectAll, items, the view model, and a full invalidate.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd selects the selectAll path, which covers a selectAll change, a new view model or
            // a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectAll
                    viewModelSelectAll = viewModel.getSelectAll();
                }
                // This is called even when viewModelSelectAll is null, so slot 0 always tracks the
                // current model's LiveData, or none.
                updateLiveDataRegistration(0, viewModelSelectAll);


                if (viewModelSelectAll != null) {
                    // read viewModel.selectAll.getValue()
                    viewModelSelectAllGet = viewModelSelectAll.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectAll.getValue())
                viewModelSelectAllGetBoxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectAllGet);
            // The 0x10 and 0x20 bits record which branch the value took; no later test in this
            // method reads them.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSelectAllGetBoxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.getColorFromResource(viewModel.selectAll.getValue() ? @color/app_color_blue : @color/subTextColor)
                colorValue = androidx.databinding.ViewDataBinding.getColorFromResource(selectAllImage, viewModelSelectAllGetBoxed ? cn.wandersnail.universaldebugging.ResourceIds.Color2.app_color_blue : cn.wandersnail.universaldebugging.ResourceIds.Color2.subTextColor);
            }

            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Slot 1 is re-registered the same way as slot 0, so a replaced or null items
                // LiveData stops driving updates.
                updateLiveDataRegistration(1, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGet = viewModelItems.getValue();
                }


                // A null list counts as size 0, the same as an empty one.
                if (viewModelItemsGet != null) {
                    // read viewModel.items.getValue().size()
                    viewModelItemsGetSizeInt = viewModelItemsGet.size();
                }

                // read (viewModel.items.getValue().size()) > (0)
                viewModelItemsGetSizeInt0 = (viewModelItemsGetSizeInt) > (0);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelItemsGetSizeInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (viewModel.items.getValue().size()) > (0) ? 8 : 0
                viewModelItemsGetSizeInt0Int8 = ((viewModelItemsGetSizeInt0) ? (8) : (0));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.noRecordImage.setVisibility(viewModelItemsGetSizeInt0Int8);
        }
        // The listener is set only on a full invalidate, because mCallback3 never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.selectAllImage.setOnClickListener(mCallback3);
        }
        // setImageTintList exists only from API 21, so on older builds the tint is skipped even
        // when selectAll changed.
        if ((dirtyFlags & 0xdL) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
            // api target 21

            this.selectAllImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorValue));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time; if none is bound, the click is ignored.
        cn.wandersnail.universaldebugging.ui.mqtt.fast.MqttFastSendViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            boolean viewModelSelectAllGetBoxed = false;
            java.lang.Boolean viewModelSelectAllGet = null;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSelectAll = null;




            // read viewModel.selectAll
            viewModelSelectAll = viewModel.getSelectAll();
            // A view model whose selectAll LiveData is null makes the click do nothing.
            if (viewModelSelectAll != null) {
                // read viewModel.selectAll.getValue()
                viewModelSelectAllGet = viewModelSelectAll.getValue();

                // read !(viewModel.selectAll.getValue())
                viewModelSelectAllGetBoxed = !(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectAllGet));
                // read viewModel.selectAllOrNot(!(viewModel.selectAll.getValue()))
                viewModel.selectAllOrNot(viewModelSelectAllGetBoxed);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectAll
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.selectAll.getValue() is false
        flag 5 (0x20L): viewModel.selectAll.getValue() is true
        flag 6 (0x40L): (viewModel.items.getValue().size()) > (0) is false
        flag 7 (0x80L): (viewModel.items.getValue().size()) > (0) is true
    flag mapping end*/
}
