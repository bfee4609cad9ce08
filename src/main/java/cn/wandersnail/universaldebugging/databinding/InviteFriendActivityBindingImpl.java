/*
 * Keeps the invite screen's views in step with an InviteFriendViewModel through a dirty-bit
 * scheme. setViewModel and the six LiveData change handlers only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock, re-reads only
 * the affected LiveData, re-registers each observer by its local-field slot, and writes the
 * derived text or visibility to the views. Bit 6 (view model replaced) and bit 7 (full refresh)
 * are in every mask, so either one refreshes all six outputs.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * Binds the invite screen to InviteFriendViewModel: invite code, the three reward texts, the share
 * button and the progress bar.
 */
public class InviteFriendActivityBindingImpl extends InviteFriendActivityBinding {

  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps a view id to its slot in the bindings array that mapBindings fills and the private
   * constructor reads.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The button and rules ids have no number in ResourceIds, so R gives them. Slots 1 to 6 are
    // found by their tags: code, three reward texts, the share button (also btnShare) and the
    // progress bar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnAwardRecord, 7);
    sViewsWithIds.put(R.id.btnCopyCode, 8);
    sViewsWithIds.put(R.id.btnInviteRecord, 9);
    sViewsWithIds.put(ResourceIds.Id.toolbar, 10);
    sViewsWithIds.put(R.id.tvRules, 11);
  }

  /**
   * Slot 0, the root layout.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Slot 1, shows viewModel.code as is.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  /**
   * Slot 2, shows the inviter reward sentence.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  /**
   * Slot 3, shows the invitee reward sentence.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;
  /**
   * Slot 4, shows the sign-in reward sentence.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView4;
  /**
   * Slot 6, shown or hidden by viewModel.loading.
   */
  @NonNull
  private final android.widget.ProgressBar mboundView6;

  /**
   * mapBindings walks the inflated tree once and fills each slot by id or tag before the private
   * constructor casts the slots.
   */
  public InviteFriendActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the slot count, the highest slot used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  /**
   * Each slot is cast to its expected view type, so a layout with a different view type in a slot
   * fails here with ClassCastException.
   */
  private InviteFriendActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 local fields: the LiveData observed in executeBindings, by slot as in onFieldChange.
    super(bindingComponent, root, 6
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    // Each view found by tag has its tag cleared once it is held in a field.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.ProgressBar) bindings[6];
    this.mboundView6.setTag(null);
    // btnShare is slot 5 and is held in the base class field, so its tag is cleared through that
    // field.
    this.btnShare.setTag(null);
    // Attaches this binding to the root view so it can later be looked up from that view.
    setRootTag(root);
    // Must come after every field is assigned, because the pass it schedules reads all of them.
    invalidateAll();
  }

  /**
   * Sets mDirtyFlags to bit 7 alone rather than OR-ing it in. Every mask in executeBindings
   * contains 0x80, so this one bit reruns all six branches; for example, 0x80 & 0xc4 = 0x80, which
   * is non-zero.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  /**
   * True while any bit set by a handler, setViewModel or invalidateAll has not yet been cleared by
   * executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only id 25, the same id setViewModel notifies with. Any other id returns false and
   * changes nothing. A value of another type fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (25 == variableId) {
      setViewModel((cn.wandersnail.universaldebugging.ui.invite.InviteFriendViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 6, which every branch mask includes, so the next pass re-reads all six LiveData from
   * the new model and moves the observers onto them. A null model is allowed and leaves every read
   * value null.
   */
  @Override
  public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.invite.InviteFriendViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  /**
   * Dispatches a change by the slot the LiveData was registered under in executeBindings, from 0
   * for loading to 5 for needInviteeNum. An unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelNoShareUrl((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelInviterBonusVipDays((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
      case 4 :
        return onChangeViewModelInviteeBonusVipDays((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
      case 5 :
        return onChangeViewModelNeedInviteeNum((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  /**
   * Sets bit 0 so that only the loading branch and the progress bar write rerun. It returns true
   * only for BR._all.
   */
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelNoShareUrl(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoShareUrl, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelInviterBonusVipDays(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelInviterBonusVipDays, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelInviteeBonusVipDays(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelInviteeBonusVipDays, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelNeedInviteeNum(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNeedInviteeNum, int fieldId) {
    // A LiveData change arrives as BR._all.
    if (fieldId == cn.wandersnail.universaldebugging.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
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
    // Read once into a local, so the whole pass works against a single model.
    cn.wandersnail.universaldebugging.ui.invite.InviteFriendViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.Boolean viewModelLoadingGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNoShareUrl = null;
    java.lang.Boolean viewModelNoShareUrlGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
    java.lang.String viewModelCodeGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelInviterBonusVipDays = null;
    java.lang.Float viewModelInviterBonusVipDaysGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelInviteeBonusVipDays = null;
    java.lang.Float viewModelInviteeBonusVipDaysGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNeedInviteeNum = null;
    java.lang.Integer viewModelNeedInviteeNumGetValue = null;
    // 0 equals View.VISIBLE, but each of these values reaches a view only under the same mask that
    // computed it.
    int loadingVisibility = 0;
    int shareVisibility = 0;
    java.lang.String inviterAwardText = null;
    java.lang.String inviteeAwardText = null;
    java.lang.String signInAwardText = null;

    // 0xc1 is bit 0 (loading), bit 6 (model) and bit 7 (full refresh). Example: a loading change
    // leaves flags at 0x1, and 0x1 & 0xc1 = 0x1, so this branch and the progress bar write run
    // while the other branches skip.
    if ((dirtyFlags & 0xc1L) != 0) {
      if (viewModel != null) {
        // read viewModel.loading
        viewModelLoading = viewModel.getLoading();
      }
      // Runs even when the LiveData is null, so a new or null model replaces whatever was observed
      // in slot 0.
      updateLiveDataRegistration(0, viewModelLoading);
      if (viewModelLoading != null) {
        // read viewModel.loading.getValue()
        viewModelLoadingGetValue = viewModelLoading.getValue();
      }
      // safeUnbox maps null to false, so a missing model or an unset value hides the progress bar.
      loadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      if (viewModel != null) {
        // read viewModel.noShareUrl
        viewModelNoShareUrl = viewModel.getNoShareUrl();
      }
      updateLiveDataRegistration(1, viewModelNoShareUrl);
      if (viewModelNoShareUrl != null) {
        // read viewModel.noShareUrl.getValue()
        viewModelNoShareUrlGetValue = viewModelNoShareUrl.getValue();
      }
      // Sharing is offered only once the screen has cleared noShareUrl; null counts as cleared.
      shareVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoShareUrlGetValue) ? View.GONE : View.VISIBLE;
    }
    // The code branch derives nothing; the raw String, possibly null, goes straight to
    // mboundView1.
    if ((dirtyFlags & 0xc4L) != 0) {
      if (viewModel != null) {
        // read viewModel.code
        viewModelCode = viewModel.getCode();
      }
      updateLiveDataRegistration(2, viewModelCode);
      if (viewModelCode != null) {
        // read viewModel.code.getValue()
        viewModelCodeGetValue = viewModelCode.getValue();
      }
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      if (viewModel != null) {
        // read viewModel.inviterBonusVipDays
        viewModelInviterBonusVipDays = viewModel.getInviterBonusVipDays();
      }
      updateLiveDataRegistration(3, viewModelInviterBonusVipDays);
      if (viewModelInviterBonusVipDays != null) {
        // read viewModel.inviterBonusVipDays.getValue()
        viewModelInviterBonusVipDaysGetValue = viewModelInviterBonusVipDays.getValue();
      }
      // The day count comes from daysText, so a null value appears as 0.
      inviterAwardText = "好友通过你的邀请码注册，你可获得" + daysText(viewModelInviterBonusVipDaysGetValue) + "天VIP";
    }
    // 0xd0 is bit 4 (inviteeBonusVipDays) plus bits 6 and 7.
    if ((dirtyFlags & 0xd0L) != 0) {
      if (viewModel != null) {
        // read viewModel.inviteeBonusVipDays
        viewModelInviteeBonusVipDays = viewModel.getInviteeBonusVipDays();
      }
      updateLiveDataRegistration(4, viewModelInviteeBonusVipDays);
      if (viewModelInviteeBonusVipDays != null) {
        // read viewModel.inviteeBonusVipDays.getValue()
        viewModelInviteeBonusVipDaysGetValue = viewModelInviteeBonusVipDays.getValue();
      }
      inviteeAwardText = "好友填写你的邀请码，可获得" + daysText(viewModelInviteeBonusVipDaysGetValue) + "天VIP";
    }
    // 0xe0 is bit 5 (needInviteeNum) plus bits 6 and 7.
    if ((dirtyFlags & 0xe0L) != 0) {
      if (viewModel != null) {
        // read viewModel.needInviteeNum
        viewModelNeedInviteeNum = viewModel.getNeedInviteeNum();
      }
      updateLiveDataRegistration(5, viewModelNeedInviteeNum);
      if (viewModelNeedInviteeNum != null) {
        // read viewModel.needInviteeNum.getValue()
        viewModelNeedInviteeNumGetValue = viewModelNeedInviteeNum.getValue();
      }
      // safeUnbox turns null into 0, so an unset count still yields the sentence, with 0 in it.
      signInAwardText = "每" + androidx.databinding.ViewDataBinding.safeUnbox(viewModelNeedInviteeNumGetValue) + "位好友签到，你可获得1天VIP";
    }
    // View writes follow all the reads, each under the same mask as its branch, so a view is
    // touched only when its source or the model changed.
    if ((dirtyFlags & 0xc4L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCodeGetValue);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, inviterAwardText);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, inviteeAwardText);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, signInAwardText);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      // btnShare sits in slot 5 and is reached through the base class field.
      this.btnShare.setVisibility(shareVisibility);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      this.mboundView6.setVisibility(loadingVisibility);
    }
  }

  /**
   * Days as the screen shows them: 3.0 gives "3", 0.5 gives "0.5", null gives "0".
   */
  private static java.lang.String daysText(@Nullable java.lang.Float days) {
    // A null Float becomes 0f here.
    float value = androidx.databinding.ViewDataBinding.safeUnbox(days);
    // The int cast drops the fraction. If nothing was dropped, the integer form is printed, so 3.0
    // gives "3". For 2.5, the cast gives 2, 2 != 2.5, and "2.5" is printed.
    return value == (int) value ? java.lang.String.valueOf((int) value) : java.lang.String.valueOf(value);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel.noShareUrl
      flag 2 (0x4L): viewModel.code
      flag 3 (0x8L): viewModel.inviterBonusVipDays
      flag 4 (0x10L): viewModel.inviteeBonusVipDays
      flag 5 (0x20L): viewModel.needInviteeNum
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): null
  flag mapping end*/
}
