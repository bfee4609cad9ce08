/*
 * Keeps a fast-send row in step with its FastSendCmd and its FastSendViewModel. Setters and
 * LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits and updates only the affected views. The item's name, encoding and command
 * fill three text views. sortMode drives the sort icon, and sortMode together with manageMode
 * decides whether the send button shows; they are observed in local field slots 0 and 1.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.data.entity.FastSendCmd;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.fast.FastSendViewModel;

/**
 * An implementation of FastSendItemBinding
 * that does data binding.
 */
public class FastSendItemBindingImpl extends FastSendItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The check box is the one view found by id, at slot 6 of the bindings array. The other slots
    // are filled during mapping from the views' binding tags, which the constructor then clears
    // with setTag(null).
    sViewsWithIds.put(ResourceIds.Id.chk, 6);
  }

  /**
   * Pending-work bits: 0x1 sortMode value, 0x2 manageMode value, 0x4 item, 0x8 viewModel and 0x10
   * full refresh. Starting at -1 sets every bit until the constructor narrows it through
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout containerLayout;

  @NonNull
  private final AppCompatTextView encodingText;

  @NonNull
  private final AppCompatTextView nameText;

  @NonNull
  private final AppCompatTextView cmdText;

  public FastSendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the size of the bindings array, indices 0 to 6, which the private constructor unpacks;
    // slot 0 is the root FrameLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FastSendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
        );
    this.sortIcon.setTag(null);
    this.containerLayout = (android.widget.FrameLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.encodingText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.encodingText.setTag(null);
    this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.nameText.setTag(null);
    this.cmdText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.cmdText.setTag(null);
    this.sendButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x10 is part of every mask in executeBindings, so this bit
        // alone refreshes all three view groups.
        mDirtyFlags = 0x10L;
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
      // 14 and 25 are the ids the setters pass to notifyPropertyChanged. An unknown id returns
      // false, so the caller knows the variable was not applied.
      if (14 == variableId) {
        setItem((FastSendCmd) variable);
      }
      else if (25 == variableId) {
        setViewModel((FastSendViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable FastSendCmd Item) {
    this.item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FastSendViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a LiveData callback by the slot it was registered under in executeBindings; an
    // unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onSortModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onManageModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onSortModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSortMode, int fieldId) {
    // Only fieldId 0 marks 0x1 and counts as a change; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onManageModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelManageMode, int fieldId) {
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
    synchronized(this) {
      // Snapshots and clears under the lock. Changes that arrive during binding set fresh bits and
      // request another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    java.lang.String itemEncoding = null;
    java.lang.String itemCmd = null;
    boolean viewModelSortModeGetValue = false;
    java.lang.Boolean viewModelSortModeGetValue1 = null;
    boolean viewModelManageModeGetValue = false;
    java.lang.Boolean viewModelManageModeGetValue1 = null;
    boolean viewModelManageModeOrSortMode = true;
    int sortIconVisibility = 0;
    int sendButtonVisibility = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSortMode = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelManageMode = null;
    cn.wandersnail.universaldebugging.data.entity.FastSendCmd item = this.item;
    cn.wandersnail.universaldebugging.ui.fast.FastSendViewModel viewModel = this.viewModel;

    // Mask 0x14 means item or full refresh. With a null item, all three texts are set to null.
    if ((dirtyFlags & 0x14L) != 0) {
        if (item != null) {
          // read item.name
          itemName = item.getName();
          // read item.encoding
          itemEncoding = item.getEncoding();
          // read item.cmd
          itemCmd = item.getCmd();
        }
    }
    // Mask 0x1b covers everything the send button depends on: either LiveData, a new viewModel, or
    // full refresh.
    if ((dirtyFlags & 0x1bL) != 0) {
        // Mask 0x19 covers what the sort icon depends on: sortMode, viewModel or full refresh.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
              // read viewModel.sortMode
              viewModelSortMode = viewModel.getSortMode();
            }
            // Re-registering on each pass moves the slot 0 observer to the current viewModel's
            // LiveData, or unregisters it when that LiveData is null.
            updateLiveDataRegistration(0, viewModelSortMode);

            if (viewModelSortMode != null) {
              // read viewModel.sortMode.getValue()
              viewModelSortModeGetValue1 = viewModelSortMode.getValue();
            }

            // safeUnbox turns a null value into false, so a missing or unset sortMode hides the
            // sort icon.
            viewModelSortModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortModeGetValue1);
            if ((dirtyFlags & 0x19L) != 0) {
                if(viewModelSortModeGetValue) {
                        // Bits from 0x20 upward are set only on this local copy and record which
                        // branch a value took; they are never stored back in mDirtyFlags.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read viewModel.sortMode.getValue() ? View.VISIBLE : View.GONE
            sortIconVisibility = (viewModelSortModeGetValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            if (viewModel != null) {
              // read viewModel.manageMode
              viewModelManageMode = viewModel.getManageMode();
            }
            updateLiveDataRegistration(1, viewModelManageMode);

            if (viewModelManageMode != null) {
              // read viewModel.manageMode.getValue()
              viewModelManageModeGetValue1 = viewModelManageMode.getValue();
            }

            viewModelManageModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelManageModeGetValue1);
            if ((dirtyFlags & 0x1bL) != 0) {
                if(viewModelManageModeGetValue) {
                        // 0x40 means manage mode is on and 0x20 means it is off. The off case is
                        // the one that needs the sort value below.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
    }
    // the sort mode is only needed for the send button while the manage mode is off
    if ((dirtyFlags & 0x20L) != 0) {
        // If only manageMode changed, the 0x19 block above was skipped and the sort value is still
        // false. It is read here before the send button is decided.
        if (viewModel != null) {
          // read viewModel.sortMode
          viewModelSortMode = viewModel.getSortMode();
        }
        updateLiveDataRegistration(0, viewModelSortMode);

        if (viewModelSortMode != null) {
          // read viewModel.sortMode.getValue()
          viewModelSortModeGetValue1 = viewModelSortMode.getValue();
        }

        viewModelSortModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortModeGetValue1);
        if ((dirtyFlags & 0x19L) != 0) {
            if(viewModelSortModeGetValue) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }
    if ((dirtyFlags & 0x1bL) != 0) {
        // read viewModel.manageMode.getValue() ? true : viewModel.sortMode.getValue()
        viewModelManageModeOrSortMode = (viewModelManageModeGetValue ? true : viewModelSortModeGetValue);
        if ((dirtyFlags & 0x1bL) != 0) {
            if(viewModelManageModeOrSortMode) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // For example, manage off and sort on give true, so the button is GONE. Both off give
        // false, so it is VISIBLE. Manage on hides it whatever sortMode holds.
        sendButtonVisibility = (viewModelManageModeOrSortMode ? View.GONE : View.VISIBLE);
    }

    if ((dirtyFlags & 0x19L) != 0) {
        // Set only when the sort icon's inputs changed, so a manageMode-only change leaves the
        // icon as it was.
        this.sortIcon.setVisibility(sortIconVisibility);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.encodingText, itemEncoding);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cmdText, itemCmd);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
        this.sendButton.setVisibility(sendButtonVisibility);
    }
  }
}
