/*
 * Concrete row binding that shows the subscription's topic, after a fixed prefix, in the row's
 * topic text view. Setting an item or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the object lock and rewrites the text
 * only when bit 0x1 or 0x2 was set.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.wandersnail.universaldebugging.data.entity.MqttSubscription;
import cn.wandersnail.universaldebugging.ResourceIds;

public class MqttSubscriptionItemBindingImpl extends MqttSubscriptionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvQos is located by id, into slot 2 of the bindings array; slots 0 and 1 hold the
        // root and the topic view, which are found through their binding tags.
        sViewsWithIds.put(ResourceIds.Id.tvQos, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView topicText;

    public MqttSubscriptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the topic text and 2 the QoS text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MqttSubscriptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers so these views carry no leftover tag.
        this.rootLayout.setTag(null);
        this.topicText = (AppCompatTextView) bindings[1];
        this.topicText.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings writes the text even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 14 is the same id that setItem reports through notifyPropertyChanged; any other id
        // returns false, so callers know the variable is not part of this layout.
        if (14 == variableId) {
            setItem((MqttSubscription) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MqttSubscription Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting in one locked step means a setItem that arrives while the text
            // is being written marks the flag again and triggers another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemTopic = null;
        MqttSubscription item = mItem;
        java.lang.String stringValueOfItemTopic = "";

        // Mask 0x3 covers both an item change (0x1) and full invalidation (0x2); after
        // construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemTopic stays null, and Java string concatenation renders it
                // as the word null after the prefix.
                if (item != null) {
                    // read item.topic
                    itemTopic = item.getTopic();
                }


                // read ("主题："+item.topic)
                stringValueOfItemTopic = ("主题："+itemTopic);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.topicText, stringValueOfItemTopic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
