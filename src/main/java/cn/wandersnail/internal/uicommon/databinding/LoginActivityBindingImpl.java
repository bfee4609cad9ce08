/*
 * Keeps the sign-in screen's views in step with a LoginViewModel's nine Boolean LiveData values
 * and sends the clicks on the agree box and the two policy links back to that view model. Each
 * change is recorded as a bit in mDirtyFlags: one bit per LiveData slot, one for a new view model
 * and one for a full rebind. setViewModel, invalidateAll and the onChange methods that
 * onFieldChange routes to set these bits. executeBindings later takes and clears the bits under
 * the lock, re-reads only the values whose bits are set, re-registers their LiveData in the same
 * slots, and applies visibility or checked state. Until a view model is set, a pass hides the six
 * buttons and both links and clears the box.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.internal.uicommon.R;

/**
 * Binds the sign-in screen to LoginViewModel: one button per supported platform, the agree box
 * (its click calls viewModel.updateAgree()) and the two policy links, whose clicks post the
 * view-policy events.
 */
public class LoginActivityBindingImpl extends LoginActivityBinding {

  /**
   * No included layouts, so mapBindings gets null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots for the views found by id rather than by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 9 are found by their tags: the six sign-in buttons (WeiXin, QQ, WeiBo, DouYin,
    // BaiDu, e-mail), the agree box and the two policy links.
    sViewsWithIds = new SparseIntArray();
    // The close view has an id instead of a tag; slot 10 is the one the private constructor passes
    // first to the superclass.
    sViewsWithIds.put(R.id.close, 10);
  }

  /**
   * Slot 0, the layout root; nothing is bound to it, and it is held so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Slot 7, the agree box: executeBindings sets its checked state from viewModel.agree, and its
   * click listener calls updateAgree.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatCheckBox mboundView7;
  /**
   * Slots 8 and 9 are the two policy links; their visibility comes from showPolicy and
   * showAgreement, and their clicks go to the matching send...Event method.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView8;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView9;

  public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  /**
   * Casts each slot to its view type in the order the superclass constructor takes them; a layout
   * that puts another view type in a slot fails here with ClassCastException.
   */
  private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 local fields: the LiveData observed in executeBindings, by slot as in onFieldChange.
    super(bindingComponent, root, 9
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags that mapBindings used to find these views are cleared once each view is held in a
    // field.
    this.mboundView0.setTag(null);
    this.mboundView7 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
    this.mboundView9.setTag(null);
    // The six sign-in buttons are held by the superclass; their tags are cleared the same way.
    this.loginWeiXin.setTag(null);
    this.loginQQ.setTag(null);
    this.loginWeiBo.setTag(null);
    this.loginDouYin.setTag(null);
    this.loginBaiDu.setTag(null);
    this.loginEmail.setTag(null);
    // Marks the root with this binding. invalidateAll then replaces the all-ones initial value of
    // mDirtyFlags with 0x400, so the first pass binds everything and attaches the listeners.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x400 alone is enough: every mask in executeBindings
      // includes it. For example, 0x601 & 0x400 = 0x400, so each value is re-read and the click
      // listeners are attached again.
      mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still due; this binding has no child bindings to ask as well.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 25 is BR.viewModel, the only variable of this layout. Any other id returns false and leaves
    // the binding unchanged, and a value of another type fails the cast.
    if (25 == variableId) {
      setViewModel((cn.wandersnail.internal.uicommon.login.LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.wandersnail.internal.uicommon.login.LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 9 (0x200) is part of all nine LiveData masks, each being 0x600 plus one bit. The next
      // pass therefore reads every LiveData from the new view model and moves each registration to
      // it. The listeners are not re-attached, since they read mViewModel when clicked.
      mDirtyFlags |= 0x200L;
    }
    // Tells observers of this binding that variable 25 changed, then schedules the pass that
    // applies bit 0x200.
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 to 5 are
    // the six supportX values, 6 is agree, 7 is showPolicy and 8 is showAgreement. An unknown slot
    // returns false, so no pass is scheduled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSupportWeiXin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelSupportQQ((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelSupportWeiBo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelSupportDouYin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelSupportBaiDu((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelSupportEmail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onChangeViewModelAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onChangeViewModelShowPolicy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 8 :
        return onChangeViewModelShowAgreement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSupportWeiXin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportWeiXin, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        // Each slot sets bit 1 << slot, here 1 << 0 = 0x1. Returning true makes the base class
        // schedule a pass.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSupportQQ(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportQQ, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSupportWeiBo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportWeiBo, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSupportDouYin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportDouYin, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSupportBaiDu(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportBaiDu, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        // Slot 4 sets 1 << 4 = 0x10. In the next pass only the masks that contain 0x10 match, so
        // only the BaiDu button is updated.
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSupportEmail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportEmail, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgree, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        // Slot 6 sets 0x40, which only the agree block and the setChecked call test.
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelShowPolicy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPolicy, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelShowAgreement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAgreement, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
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
    // mViewModel is read once so that the whole pass works on one view model, even if setViewModel
    // runs while the pass is in progress.
    cn.wandersnail.internal.uicommon.login.LoginViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportWeiXin = null;
    java.lang.Boolean viewModelSupportWeiXinGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportQQ = null;
    java.lang.Boolean viewModelSupportQQGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportWeiBo = null;
    java.lang.Boolean viewModelSupportWeiBoGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportDouYin = null;
    java.lang.Boolean viewModelSupportDouYinGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportBaiDu = null;
    java.lang.Boolean viewModelSupportBaiDuGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportEmail = null;
    java.lang.Boolean viewModelSupportEmailGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgree = null;
    java.lang.Boolean viewModelAgreeGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowPolicy = null;
    java.lang.Boolean viewModelShowPolicyGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAgreement = null;
    java.lang.Boolean viewModelShowAgreementGetValue = null;
    // These defaults (0 is View.VISIBLE) never reach a view: each setter below is guarded by the
    // same mask as the block that computes its value.
    int supportWeiXinVisibility = 0;
    int supportQQVisibility = 0;
    int supportWeiBoVisibility = 0;
    int supportDouYinVisibility = 0;
    int supportBaiDuVisibility = 0;
    int supportEmailVisibility = 0;
    int showPolicyVisibility = 0;
    int showAgreementVisibility = 0;
    boolean agreeChecked = false;

    // 0x601 = full rebind (0x400) | new view model (0x200) | supportWeiXin (0x1). Example: after
    // only supportQQ changed, dirtyFlags is 0x2, and 0x2 & 0x601 = 0, so this block is skipped and
    // loginWeiXin keeps its visibility.
    if ((dirtyFlags & 0x601L) != 0) {
      if (viewModel != null) {
        // read viewModel.supportWeiXin
        viewModelSupportWeiXin = viewModel.getSupportWeiXin();
      }
      // Called even with null, so slot 0 follows the current LiveData: the one of a replaced view
      // model stops being observed, and null leaves the slot empty.
      updateLiveDataRegistration(0, viewModelSupportWeiXin);
      if (viewModelSupportWeiXin != null) {
        // read viewModel.supportWeiXin.getValue()
        viewModelSupportWeiXinGetValue = viewModelSupportWeiXin.getValue();
      }
      // safeUnbox turns null into false, whether there is no view model, no LiveData or no value
      // yet, so the button is GONE unless the value is true.
      supportWeiXinVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportWeiXinGetValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x602L) != 0) {
      if (viewModel != null) {
        // read viewModel.supportQQ
        viewModelSupportQQ = viewModel.getSupportQQ();
      }
      updateLiveDataRegistration(1, viewModelSupportQQ);
      if (viewModelSupportQQ != null) {
        // read viewModel.supportQQ.getValue()
        viewModelSupportQQGetValue = viewModelSupportQQ.getValue();
      }
      supportQQVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportQQGetValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x604L) != 0) {
      if (viewModel != null) {
        // read viewModel.supportWeiBo
        viewModelSupportWeiBo = viewModel.getSupportWeiBo();
      }
      updateLiveDataRegistration(2, viewModelSupportWeiBo);
      if (viewModelSupportWeiBo != null) {
        // read viewModel.supportWeiBo.getValue()
        viewModelSupportWeiBoGetValue = viewModelSupportWeiBo.getValue();
      }
      supportWeiBoVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportWeiBoGetValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x608L) != 0) {
      if (viewModel != null) {
        // read viewModel.supportDouYin
        viewModelSupportDouYin = viewModel.getSupportDouYin();
      }
      updateLiveDataRegistration(3, viewModelSupportDouYin);
      if (viewModelSupportDouYin != null) {
        // read viewModel.supportDouYin.getValue()
        viewModelSupportDouYinGetValue = viewModelSupportDouYin.getValue();
      }
      supportDouYinVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportDouYinGetValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x610L) != 0) {
      if (viewModel != null) {
        // read viewModel.supportBaiDu
        viewModelSupportBaiDu = viewModel.getSupportBaiDu();
      }
      updateLiveDataRegistration(4, viewModelSupportBaiDu);
      if (viewModelSupportBaiDu != null) {
        // read viewModel.supportBaiDu.getValue()
        viewModelSupportBaiDuGetValue = viewModelSupportBaiDu.getValue();
      }
      supportBaiDuVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportBaiDuGetValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x620L) != 0) {
      if (viewModel != null) {
        // read viewModel.supportEmail
        viewModelSupportEmail = viewModel.getSupportEmail();
      }
      updateLiveDataRegistration(5, viewModelSupportEmail);
      if (viewModelSupportEmail != null) {
        // read viewModel.supportEmail.getValue()
        viewModelSupportEmailGetValue = viewModelSupportEmail.getValue();
      }
      supportEmailVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportEmailGetValue) ? View.VISIBLE : View.GONE;
    }
    // Slot 6 becomes a checked state rather than a visibility.
    if ((dirtyFlags & 0x640L) != 0) {
      if (viewModel != null) {
        // read viewModel.agree
        viewModelAgree = viewModel.getAgree();
      }
      updateLiveDataRegistration(6, viewModelAgree);
      if (viewModelAgree != null) {
        // read viewModel.agree.getValue()
        viewModelAgreeGetValue = viewModelAgree.getValue();
      }
      // A null agree value unboxes to false, which unchecks the box.
      agreeChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreeGetValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      if (viewModel != null) {
        // read viewModel.showPolicy
        viewModelShowPolicy = viewModel.getShowPolicy();
      }
      updateLiveDataRegistration(7, viewModelShowPolicy);
      if (viewModelShowPolicy != null) {
        // read viewModel.showPolicy.getValue()
        viewModelShowPolicyGetValue = viewModelShowPolicy.getValue();
      }
      showPolicyVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPolicyGetValue) ? View.VISIBLE : View.GONE;
    }
    // 0x700 is 0x400 | 0x200 | 0x100, the showAgreement bit. It only looks unlike the other masks
    // because bit 8 falls into the third hex digit.
    if ((dirtyFlags & 0x700L) != 0) {
      if (viewModel != null) {
        // read viewModel.showAgreement
        viewModelShowAgreement = viewModel.getShowAgreement();
      }
      updateLiveDataRegistration(8, viewModelShowAgreement);
      if (viewModelShowAgreement != null) {
        // read viewModel.showAgreement.getValue()
        viewModelShowAgreementGetValue = viewModelShowAgreement.getValue();
      }
      showAgreementVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAgreementGetValue) ? View.VISIBLE : View.GONE;
    }
    // Views are written only after all values have been read, each under the mask of its read
    // block.
    if ((dirtyFlags & 0x601L) != 0) {
      this.loginWeiXin.setVisibility(supportWeiXinVisibility);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      this.loginQQ.setVisibility(supportQQVisibility);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      this.loginWeiBo.setVisibility(supportWeiBoVisibility);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      this.loginDouYin.setVisibility(supportDouYinVisibility);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      this.loginBaiDu.setVisibility(supportBaiDuVisibility);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      this.loginEmail.setVisibility(supportEmailVisibility);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      // The adapter leaves the box alone when it already has that state, so the click that just
      // checked the box is not undone when agree follows it.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, agreeChecked);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      this.mboundView8.setVisibility(showPolicyVisibility);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      this.mboundView9.setVisibility(showAgreementVisibility);
    }
    if ((dirtyFlags & 0x400L) != 0) {
      // Attached once, on the full rebind.
      this.mboundView7.setOnClickListener(agreeClickListener);
      this.mboundView8.setOnClickListener(policyClickListener);
      this.mboundView9.setOnClickListener(agreementClickListener);
    }
  }

  // The box checks itself on a click; updateAgree flips viewModel.agree to the same state.
  private final android.view.View.OnClickListener agreeClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(android.view.View callbackArg_0) {
      // mViewModel is read at click time, so a view model set after the listener was attached is
      // used. With none set, the click changes only the box itself.
      cn.wandersnail.internal.uicommon.login.LoginViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.updateAgree();
      }
    }
  };

  /**
   * Reads mViewModel at click time like the agree listener; with no view model the click does
   * nothing.
   */
  private final android.view.View.OnClickListener policyClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(android.view.View callbackArg_0) {
      cn.wandersnail.internal.uicommon.login.LoginViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.sendViewPolicyEvent();
      }
    }
  };

  /**
   * Same pattern for the agreement link, whose click calls sendViewAgreementEvent.
   */
  private final android.view.View.OnClickListener agreementClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(android.view.View callbackArg_0) {
      cn.wandersnail.internal.uicommon.login.LoginViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.sendViewAgreementEvent();
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.supportWeiXin
      flag 1 (0x2L): viewModel.supportQQ
      flag 2 (0x4L): viewModel.supportWeiBo
      flag 3 (0x8L): viewModel.supportDouYin
      flag 4 (0x10L): viewModel.supportBaiDu
      flag 5 (0x20L): viewModel.supportEmail
      flag 6 (0x40L): viewModel.agree
      flag 7 (0x80L): viewModel.showPolicy
      flag 8 (0x100L): viewModel.showAgreement
      flag 9 (0x200L): viewModel
      flag 10 (0x400L): null
  flag mapping end*/
}
