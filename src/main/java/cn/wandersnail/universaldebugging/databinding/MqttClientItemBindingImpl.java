/*
 * Concrete binding for the MQTT client row, driven by a bitmask of pending changes. `setClient`,
 * `setVariable` and `invalidateAll` set bits and request a rebind; `executeBindings` then reads
 * and clears the mask and writes host and name into the two text views. Bit 0x1 marks a new client
 * and 0x2 a full invalidation; higher bits are set only inside `executeBindings` to record which
 * branch of the name check ran. A null client, or one with a null or empty name, still binds: host
 * is set to null and name to the placeholder.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.wandersnail.universaldebugging.data.entity.MqttClient;

public class MqttClientItemBindingImpl extends MqttClientItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's `invalidateAll` then replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public MqttClientItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // `mapBindings` fills three slots: 0 is the root `ConstraintLayout`, 1 the name view and 2 the
    // host view, which matches the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MqttClientItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The tags used to locate these views during mapping are cleared once the references are held.
    this.mboundView0.setTag(null);
    this.host.setTag(null);
    this.name.setTag(null);
    // Records this binding on the root view so a later lookup of the binding for that view can
    // find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask tested by `executeBindings`, so a full invalidation
        // rewrites both text views.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means `invalidateAll` or `setClient` has run since the last `executeBindings`
      // cleared the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the binding id of the "client" variable
    if (4 == variableId) {
      // Any other id returns false so the caller can tell this binding has no such variable. A
      // non-`MqttClient` object passed for id 4 throws `ClassCastException`.
      setClient((MqttClient) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClient(@Nullable MqttClient Client) {
    // The field is written before the dirty bit is set, so the rebind that follows reads the new
    // client.
    this.mClient = Client;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 4 that `setVariable` accepts for the client.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no field change can require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot is taken and cleared under the lock. A `setClient` call made while the rest
      // of this method runs therefore leaves a fresh bit and another pending rebind instead of
      // being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String clientName = null;
    boolean clientNameIsNull = false;
    boolean ClientNameIsEmpty = false;
    MqttClient client = mClient;
    boolean androidDatabindingViewDataBindingSafeUnboxClientNameIsEmpty = false;
    java.lang.String clientHost = null;

    // 0x3 covers both the new-client bit and the invalidation bit; either one forces the client to
    // be re-read.
    if ((dirtyFlags & 0x3L) != 0) {

                if (client != null) {
                    // read client.name
                    clientName = client.getName();
                    // read client.host
                    clientHost = client.getHost();
                }

                // read client.name == null
                clientNameIsNull = (clientName) == (null);
            // 0x8 records a null name and 0x4 a non-null one. Only the 0x4 path reaches `isEmpty`
            // below.
            if((dirtyFlags & 0x3L) != 0) {
                if(clientNameIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
    }

                if ((dirtyFlags & 0x4L) != 0) {
                    if (clientName != null) {
                        // read client.name.isEmpty()
                        ClientNameIsEmpty = clientName.isEmpty();
                    }
                }

        if ((dirtyFlags & 0x3L) != 0) {
                // A null name counts as empty. For example: name null gives true and shows the
                // placeholder; name "" gives true via `isEmpty`; name "broker" gives false and is
                // shown as is.
                if(clientNameIsNull) {
                    androidDatabindingViewDataBindingSafeUnboxClientNameIsEmpty = true;
                }
                else {
                    androidDatabindingViewDataBindingSafeUnboxClientNameIsEmpty = ClientNameIsEmpty;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxClientNameIsEmpty) {
                        // 0x20 records that the placeholder was chosen and 0x10 that the real name
                        // was kept.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                    // a missing or empty name is shown as a placeholder label
                    clientName = androidDatabindingViewDataBindingSafeUnboxClientNameIsEmpty ? "\u672a\u547d\u540d" : clientName;
        }
        // Both views are updated under the same mask. When the client is null, host is passed as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.host, clientHost);
            TextViewBindingAdapter.setText(this.name, clientName);
        }
  }
}
