/*
 * Concrete binding for the subscription management screen that shows or hides the empty-state
 * image according to the view model's noItem LiveData. setViewModel, a change in noItem's value
 * reported through onFieldChange, and invalidateAll each set a bit in mDirtyFlags and lead to a
 * rebind. executeBindings then reads noItem again, registers it as observed slot 0, and sets the
 * image to VISIBLE when the value is true and to GONE otherwise. The flag bits are set and cleared
 * under the object lock, so updates from any of these paths are not dropped.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.mqtt.subscription.MqttSubscriptionMgrViewModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public class MqttSubscriptionMgrActivityBindingImpl extends MqttSubscriptionMgrActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 2);
        // The RecyclerView and the top bar are found by id into slots 2 and 3; the root and the
        // empty image fill slots 0 and 1 through their binding tags.
        sViewsWithIds.put(ResourceIds.Id.topBar, 3);
    }
    // views
    @NonNull
    private final QMUIWindowInsetLayout rootLayout;
    @NonNull
    private final AppCompatImageView emptyImage;

    public MqttSubscriptionMgrActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MqttSubscriptionMgrActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, the one noItem is registered into during executeBindings.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (QMUITopBarLayout) bindings[3]
            );
        this.rootLayout = (QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyImage = (AppCompatImageView) bindings[1];
        this.emptyImage.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass evaluates visibility even before a view model is set; with no
        // view model, noItem is null and the image goes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 25 is the id that setViewModel passes to notifyPropertyChanged; any other id leaves
        // state untouched and returns false.
        if (25 == variableId) {
            setViewModel((MqttSubscriptionMgrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MqttSubscriptionMgrViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one ever registered, so any other slot number is ignored.
                return onNoItemChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onNoItemChanged(MutableLiveData<java.lang.Boolean> ViewModelNoItem, int fieldId) {
        // Only field id 0, the notice that the LiveData's value changed, marks noItem dirty;
        // returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemGetValue = false;
        java.lang.Boolean ViewModelNoItemGetValue = null;
        MqttSubscriptionMgrViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.Boolean> viewModelNoItem = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemGetValue1 = 0;

        // Mask 0x7 covers a noItem change, a view model change and full invalidation, so any of
        // them recomputes visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.noItem
                    viewModelNoItem = viewModel.getNoItem();
                }
                // Runs even when viewModelNoItem is null, so replacing or clearing the view model
                // drops the observer on the previous LiveData.
                updateLiveDataRegistration(0, viewModelNoItem);


                // safeUnbox then maps a null Boolean to false, so a model whose noItem holds no
                // value yet hides the image.
                if (viewModelNoItem != null) {
                    // read viewModel.noItem.getValue()
                    ViewModelNoItemGetValue = viewModelNoItem.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noItem.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemGetValue = ViewDataBinding.safeUnbox(ViewModelNoItemGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noItem.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemGetValue1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // For example, noItem holding true gives VISIBLE, while false or null gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemGetValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noItem.getValue()) ? View.VISIBLE : View.GONE == false
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noItem.getValue()) ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
