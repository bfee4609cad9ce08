package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * Binds the benefit package screen to BenefitPackageViewModel: the no-record image shows for an
 * empty list and the progress bar while loading. The layout (benefit_package_activity) must carry
 * the root tag "layout/benefit_package_activity_0" and the ids below; no view needs a binding_ tag.
 */
public class BenefitPackageActivityBindingImpl extends BenefitPackageActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Every view is found by its id. The root may be any ViewGroup and the progress view any
    // View; slot 3 is that progress view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.appBar, 1);
    sViewsWithIds.put(ResourceIds.Id.ivNoRecord, 2);
    sViewsWithIds.put(ResourceIds.Id.progressBar, 3);
    sViewsWithIds.put(ResourceIds.Id.recyclerView, 4);
    sViewsWithIds.put(ResourceIds.Id.toolbar, 5);
  }

  @NonNull
  private final android.view.ViewGroup mboundView0;
  @NonNull
  private final android.view.View mboundView3;

  public BenefitPackageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BenefitPackageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 local fields: the LiveData observed in executeBindings, by slot as in onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
    this.mboundView0 = (android.view.ViewGroup) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.view.View) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (25 == variableId) {
      setViewModel((cn.wandersnail.universaldebugging.ui.settings.BenefitPackageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.settings.BenefitPackageViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelList((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.BenefitPackage>>) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.BenefitPackage>> ViewModelList, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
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
    synchronized(this) {
      // Read and cleared under the lock, so a change during this pass schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.wandersnail.universaldebugging.ui.settings.BenefitPackageViewModel viewModel = this.viewModel;
    androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.internal.api.entity.resp.BenefitPackage>> viewModelList = null;
    java.util.List<cn.wandersnail.internal.api.entity.resp.BenefitPackage> viewModelListGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.Boolean viewModelLoadingGetValue = null;
    int noRecordVisibility = 0;
    int loadingVisibility = 0;

    if ((dirtyFlags & 0xdL) != 0) {
      if (viewModel != null) {
        // read viewModel.list
        viewModelList = viewModel.getList();
      }
      // Passing null drops the observer left from an earlier view model.
      updateLiveDataRegistration(0, viewModelList);
      if (viewModelList != null) {
        // read viewModel.list.getValue()
        viewModelListGetValue = viewModelList.getValue();
      }
      // A null or empty list shows the no-record image.
      noRecordVisibility = (viewModelListGetValue == null || viewModelListGetValue.isEmpty()) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      if (viewModel != null) {
        // read viewModel.loading
        viewModelLoading = viewModel.getLoading();
      }
      // Passing null drops the observer left from an earlier view model.
      updateLiveDataRegistration(1, viewModelLoading);
      if (viewModelLoading != null) {
        // read viewModel.loading.getValue()
        viewModelLoadingGetValue = viewModelLoading.getValue();
      }
      loadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.noRecordImage.setVisibility(noRecordVisibility);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.mboundView3.setVisibility(loadingVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.list
      flag 1 (0x2L): viewModel.loading
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
