/*
 * Keeps the views of a TCP client screen in step with the LiveData fields of a TcpClientHolder, in
 * both directions. Each observed LiveData has a slot from 0 to 16, and a change on it sets the
 * matching bit in mDirtyFlags through onFieldChange. executeBindings then takes those bits,
 * re-reads only the affected holder fields and pushes the results into the views. Checkbox and
 * text edits travel back through the InverseBindingListener fields into the holder's
 * MutableLiveData. Four ViewClickCallback listeners reach _internalCallbackOnClick by source id.
 * The shared state is mDirtyFlags, always touched under synchronized(this), and mConnHolder, which
 * each pass copies into a local.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;

/**
 * Acts as the ClickCallbackHandler for its own ViewClickCallback instances, so each click comes
 * back here as a numeric source id that the switch in _internalCallbackOnClick turns into a holder
 * method call.
 */
public class TcpClientActivityBindingImpl extends TcpClientActivityBinding implements ViewClickCallback.ClickCallbackHandler {

    /**
     * Null because the layout has no included sub-layouts whose bindings mapBindings would need to
     * build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but carry no binding expression; mapBindings finds them by resource id
     * and stores each in the given slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 22 to 37 come from this table. Slots 0 to 21 are the tagged views, and each of
        // those has setTag(null) called in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 22 is read back by the private constructor and cast to AppBarLayout, so the number
        // here and the cast there must stay in agreement.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.appBar, 22);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.toolbar, 23);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutReceiveSetting, 24);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.ivFullScreen, 25);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.countGuideline, 26);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.recIndicator, 27);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvRecColon, 28);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.sendIndicator, 29);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvSendColon, 30);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutWrite, 31);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.writeDivider, 32);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutValue, 33);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutWriteSettings, 34);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutEncoding, 35);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvDelay, 36);
        // Slot 37 is the highest index, which is why mapBindings is asked for an array of 38
        // entries.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.lv, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These three views are filled from slots 21, 4 and 7 in the constructor and are driven only
     * by this class: writeButton gets a click listener, writeCheckBox a checked state and inverse
     * listener, receiveArrow a rotation.
     */
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView writeButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox writeCheckBox;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView receiveArrow;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener writeClickListener;
    /**
     * Source id 1; attached to layoutCount and leads to toggleReceiveSettingView on the holder.
     */
    @Nullable
    private final android.view.View.OnClickListener toggleReceiveSettingListener;
    /**
     * Source id 4; attached to writeButton and leads to dismissLogSelectionTip on the holder.
     */
    @Nullable
    private final android.view.View.OnClickListener dismissLogTipListener;
    /**
     * Source id 3; despite its name it is attached to btnWrite and leads to write() on the holder,
     * not to a settings toggle.
     */
    @Nullable
    private final android.view.View.OnClickListener toggleWriteSettingListener;

    /**
     * mapBindings walks the inflated tree once and fills a 38-entry array, placing tagged views at
     * their tag index and id-only views at the index from sViewsWithIds, then hands that array to
     * the private constructor.
     */
    public TcpClientActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The 17 passed to super is the number of LiveData observation slots, matching local field ids
     * 0 to 16 in onFieldChange. Each cast below fails with ClassCastException if the layout puts a
     * view of another type in that slot.
     */
    private TcpClientActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these arguments must match the base binding's constructor parameter order
        // exactly, since each one is positional and only typed by its cast.
        super(bindingComponent, root, 17
            , (com.google.android.material.appbar.AppBarLayout) bindings[22]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.ToggleButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ListView) bindings[37]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            );
        // The binding tags were needed only so mapBindings could locate these views; clearing them
        // leaves each view's tag free for other use.
        this.btnWrite.setTag(null);
        this.chkAutoScroll.setTag(null);
        this.chkLoop.setTag(null);
        this.chkShowTimestamp.setTag(null);
        this.etAsciiValue.setTag(null);
        this.etDelay.setTag(null);
        this.etFilter.setTag(null);
        this.etHexValue.setTag(null);
        this.ivFastSend.setTag(null);
        this.ivHistory.setTag(null);
        this.ivWriteIndicator.setTag(null);
        this.layoutCount.setTag(null);
        this.layoutToEnterLogSelectTip.setTag(null);
        // Slot 0 is always the layout root here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.writeButton = (cn.wandersnail.widget.textview.RoundTextView) bindings[21];
        this.writeButton.setTag(null);
        this.writeCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.writeCheckBox.setTag(null);
        this.receiveArrow = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.receiveArrow.setTag(null);
        this.tvFailCount.setTag(null);
        this.tvReceiveData.setTag(null);
        this.tvShowEncoding.setTag(null);
        this.tvSuccessCount.setTag(null);
        this.tvWriteEncoding.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from the
        // view.
        setRootTag(root);
        // listeners
        writeClickListener = new ViewClickCallback(this, 2);
        // Source ids 1 to 4 are the cases handled in _internalCallbackOnClick; a new listener
        // needs a new id and a matching case there, or its clicks do nothing.
        toggleReceiveSettingListener = new ViewClickCallback(this, 1);
        dismissLogTipListener = new ViewClickCallback(this, 4);
        toggleWriteSettingListener = new ViewClickCallback(this, 3);
        // Runs last, after every field and the inverse listener fields are set; those field
        // initializers have already run because instance initializers execute right after super
        // returns. It replaces the all-ones starting value of mDirtyFlags and schedules the first
        // full pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 0x40000, because every update mask in executeBindings includes
     * that bit, so one full pass refreshes every view and also attaches all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // Only schedules a pass; views change when executeBindings later runs, not during this
        // call.
        requestRebind();
    }

    /**
     * With no included bindings, any nonzero dirty bit is the only thing that can make work
     * pending.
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
     * Variable id 6 is the only one this binding accepts; for any other id it returns false and
     * leaves the variable unset, so callers can tell an unknown id from a stored one.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setConnHolder((cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping or clearing the holder reaches every view because bit 0x20000 is part of every
     * LiveData mask in executeBindings. Listeners are not reattached, since the inverse and click
     * listeners read mConnHolder when they fire.
     */
    @Override
    public void setConnHolder(@Nullable cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder ConnHolder) {
        // Written outside the lock; executeBindings copies it once into a local, so one pass
        // always uses a single holder even if this runs concurrently.
        this.mConnHolder = ConnHolder;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells property observers of this binding that variable 6 changed, using the same id
        // setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Returning
     * true asks the library to schedule a rebind, while any id outside 0 to 16 falls through to
     * false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowTimestampChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onHexContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onWriteSuccessBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onShowWriteSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onShowEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onLoopWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onShowLogSelectionTipChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onReceivedBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onShowWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onWriteFailBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onAsciiContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onAutoScrollChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onCanWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onFilterKeywordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onWriteEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onWriteDelayChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onShowReceiveSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows the same rule: only fieldId 0, the whole-value change a LiveData
     * reports, sets a bit, and the bit equals 1 shifted by the slot number. Slot 0 gives 0x1,
     * which drives chkShowTimestamp's checked state.
     */
    private boolean onShowTimestampChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: refreshes the text of etHexValue.
     */
    private boolean onHexContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderHexContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: reformats the success count into tvSuccessCount.
     */
    private boolean onWriteSuccessBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ConnHolderWriteSuccessBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: recomputes the rotation of ivWriteIndicator.
     */
    private boolean onShowWriteSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowWriteSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: refreshes the text of tvShowEncoding.
     */
    private boolean onShowEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderShowEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: refreshes the checked state of chkLoop.
     */
    private boolean onLoopWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderLoopWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: switches layoutToEnterLogSelectTip between visible and gone.
     */
    private boolean onShowLogSelectionTipChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowLogSelectionTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: rewrites the byte count shown in tvReceiveData.
     */
    private boolean onReceivedBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ConnHolderReceivedBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: refreshes the checked state of writeCheckBox.
     */
    private boolean onShowWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: reformats the failure count into tvFailCount.
     */
    private boolean onWriteFailBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ConnHolderWriteFailBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: refreshes the text of etAsciiValue.
     */
    private boolean onAsciiContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderAsciiContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: refreshes the checked state of chkAutoScroll.
     */
    private boolean onAutoScrollChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderAutoScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: drives btnWrite's enabled state and the tint of ivFastSend and
     * ivHistory together.
     */
    private boolean onCanWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderCanWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: refreshes the text of etFilter.
     */
    private boolean onFilterKeywordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderFilterKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: refreshes etDelay. This handler sits before the slot 14 one, but the
     * bit still matches slot 15, which is what the mask 0x68000 checks.
     */
    private boolean onWriteDelayChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderWriteDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: decides which of the hex and ASCII input fields is shown and refreshes
     * the tvWriteEncoding label.
     */
    private boolean onWriteEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderWriteEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: recomputes the rotation of receiveArrow.
     */
    private boolean onShowReceiveSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowReceiveSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first every dirty group reads its LiveData and computes a value, then
     * each view setter runs under the same mask that computed its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a LiveData change that lands
        // during this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
        // Each of these locals reaches its view only under the same mask whose block computes it,
        // so the starting values are never pushed without being overwritten first.
        boolean showTimestamp = false;
        java.lang.String hexContent = null;
        java.lang.String successCountText = null;
        int writeIndicatorRotation = 0;
        java.lang.String showEncoding = null;
        boolean chkLoopAndroidChecked = false;
        int layoutToEnterLogSelectTipVisibility = 0;
        java.lang.String receivedBytesText = null;
        boolean writeCheckBoolean = false;
        java.lang.String failCountText = null;
        java.lang.String asciiContent = null;
        boolean chkAutoScrollAndroidChecked = false;
        boolean writeEnable = false;
        int ivFastSendTint = 0;
        int ivHistoryTint = 0;
        java.lang.String filterKeyword = null;
        java.lang.String writeEncoding = null;
        int etHexValueVisibility = 0;
        int etAsciiValueVisibility = 0;
        java.lang.String writeDelay = null;
        int receiveArrowRotation = 0;

        // 0x7ffff covers bits 0 to 18, meaning the 17 LiveData bits plus the holder bit 0x20000
        // and the full-refresh bit 0x40000.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            // Every group's mask is its own bit, plus 0x20000 for a new holder, plus 0x40000 for
            // invalidateAll. For example, a showTimestamp change sets 0x1, and 0x1 & 0x60001 is
            // nonzero, so only this block and the chkShowTimestamp setter run.
            if ((dirtyFlags & 0x60001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowTimestamp = null;
                if (connHolder != null) {
                    // read ConnHolder.showTimestamp
                    connHolderShowTimestamp = connHolder.getShowTimestamp();
                }
                // Registration is redone on each pass because the holder, and so the LiveData
                // instance, may have changed. With a null holder it registers null for slot 0, so
                // the old LiveData no longer marks this binding dirty.
                updateLiveDataRegistration(0, connHolderShowTimestamp);
                // safeUnbox turns a missing LiveData or a null value into false, so a cleared
                // holder unchecks the box.
                showTimestamp = androidx.databinding.ViewDataBinding.safeUnbox(connHolderShowTimestamp != null ? connHolderShowTimestamp.getValue() : null);
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> connHolderHexContent = null;
                if (connHolder != null) {
                    // read ConnHolder.HexContent
                    connHolderHexContent = connHolder.getHexContent();
                }
                updateLiveDataRegistration(1, connHolderHexContent);
                // A missing holder or LiveData leaves hexContent null, and setting null text
                // empties etHexValue.
                if (connHolderHexContent != null) {
                    hexContent = connHolderHexContent.getValue();
                }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> connHolderWriteSuccessBytes = null;
                if (connHolder != null) {
                    // read ConnHolder.writeSuccessBytes
                    connHolderWriteSuccessBytes = connHolder.getWriteSuccessBytes();
                }
                updateLiveDataRegistration(2, connHolderWriteSuccessBytes);
                java.lang.Integer writeSuccessBytes = connHolderWriteSuccessBytes != null ? connHolderWriteSuccessBytes.getValue() : null;
                // The success count is formatted through a string resource with one argument; a
                // missing holder or value passes null as that argument.
                successCountText = tvSuccessCount.getResources().getString(cn.wandersnail.universaldebugging.ResourceIds.Strings.success_count_pattern_1arg, writeSuccessBytes);
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowWriteSetting = null;
                if (connHolder != null) {
                    // read ConnHolder.showWriteSetting
                    connHolderShowWriteSetting = connHolder.getShowWriteSetting();
                }
                updateLiveDataRegistration(3, connHolderShowWriteSetting);
                // A null holder or value reads as false here, which gives the 180 rotation below.
                boolean showWriteSetting = androidx.databinding.ViewDataBinding.safeUnbox(connHolderShowWriteSetting != null ? connHolderShowWriteSetting.getValue() : null);
                if((dirtyFlags & 0x60008L) != 0) {
                    if(showWriteSetting) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // collapsed write settings turn the indicator upside down
                writeIndicatorRotation = ((showWriteSetting) ? (0) : (180));
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> connHolderShowEncoding = null;
                if (connHolder != null) {
                    // read ConnHolder.showEncoding
                    connHolderShowEncoding = connHolder.getShowEncoding();
                }
                updateLiveDataRegistration(4, connHolderShowEncoding);
                if (connHolderShowEncoding != null) {
                    showEncoding = connHolderShowEncoding.getValue();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> connHolderLoopWrite = null;
                if (connHolder != null) {
                    // read ConnHolder.loopWrite
                    connHolderLoopWrite = connHolder.getLoopWrite();
                }
                updateLiveDataRegistration(5, connHolderLoopWrite);
                // False from safeUnbox leaves chkLoop unchecked whenever the holder or its value
                // is missing.
                chkLoopAndroidChecked = androidx.databinding.ViewDataBinding.safeUnbox(connHolderLoopWrite != null ? connHolderLoopWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowLogSelectionTip = null;
                if (connHolder != null) {
                    // read ConnHolder.showLogSelectionTip
                    connHolderShowLogSelectionTip = connHolder.getShowLogSelectionTip();
                }
                updateLiveDataRegistration(6, connHolderShowLogSelectionTip);
                // With no holder, the value reads false and the tip layout is hidden.
                boolean showLogSelectionTip = androidx.databinding.ViewDataBinding.safeUnbox(connHolderShowLogSelectionTip != null ? connHolderShowLogSelectionTip.getValue() : null);
                if((dirtyFlags & 0x60040L) != 0) {
                    if(showLogSelectionTip) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read ConnHolder.showLogSelectionTip ? View.VISIBLE : View.GONE
                    layoutToEnterLogSelectTipVisibility = ((showLogSelectionTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> connHolderReceivedBytes = null;
                if (connHolder != null) {
                    // read ConnHolder.receivedBytes
                    connHolderReceivedBytes = connHolder.getReceivedBytes();
                }
                updateLiveDataRegistration(7, connHolderReceivedBytes);
                // Unlike the success and failure counts, this count is not formatted through a
                // resource.
                java.lang.Integer receivedBytes = connHolderReceivedBytes != null ? connHolderReceivedBytes.getValue() : null;
                // Concatenation turns the Integer straight into text: 1024 gives "1024", while a
                // missing holder or value gives the four letters "null".
                receivedBytesText = "" + receivedBytes;
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowWrite = null;
                if (connHolder != null) {
                    // read ConnHolder.showWrite
                    connHolderShowWrite = connHolder.getShowWrite();
                }
                updateLiveDataRegistration(8, connHolderShowWrite);
                // Drives only writeCheckBox; the same field is written back by showWriteListener.
                writeCheckBoolean = androidx.databinding.ViewDataBinding.safeUnbox(connHolderShowWrite != null ? connHolderShowWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> connHolderWriteFailBytes = null;
                if (connHolder != null) {
                    // read ConnHolder.writeFailBytes
                    connHolderWriteFailBytes = connHolder.getWriteFailBytes();
                }
                updateLiveDataRegistration(9, connHolderWriteFailBytes);
                java.lang.Integer writeFailBytes = connHolderWriteFailBytes != null ? connHolderWriteFailBytes.getValue() : null;
                // Same formatting path as the success count, using the failure pattern resource
                // with tvFailCount's resources.
                failCountText = tvFailCount.getResources().getString(cn.wandersnail.universaldebugging.ResourceIds.Strings.failed_count_pattern_1arg, writeFailBytes);
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> connHolderAsciiContent = null;
                if (connHolder != null) {
                    // read ConnHolder.asciiContent
                    connHolderAsciiContent = connHolder.getAsciiContent();
                }
                updateLiveDataRegistration(10, connHolderAsciiContent);
                if (connHolderAsciiContent != null) {
                    asciiContent = connHolderAsciiContent.getValue();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> connHolderAutoScroll = null;
                if (connHolder != null) {
                    // read ConnHolder.autoScroll
                    connHolderAutoScroll = connHolder.getAutoScroll();
                }
                updateLiveDataRegistration(11, connHolderAutoScroll);
                // Drives only chkAutoScroll; autoScrollListener writes the box state back into
                // this same LiveData.
                chkAutoScrollAndroidChecked = androidx.databinding.ViewDataBinding.safeUnbox(connHolderAutoScroll != null ? connHolderAutoScroll.getValue() : null);
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> connHolderCanWrite = null;
                if (connHolder != null) {
                    // read ConnHolder.canWrite
                    connHolderCanWrite = connHolder.getCanWrite();
                }
                updateLiveDataRegistration(12, connHolderCanWrite);
                // One boolean feeds three views: for example true enables btnWrite and tints both
                // icons app_color_blue, and false or a missing value disables it and tints both
                // gray.
                writeEnable = androidx.databinding.ViewDataBinding.safeUnbox(connHolderCanWrite != null ? connHolderCanWrite.getValue() : null);
                if((dirtyFlags & 0x61000L) != 0) {
                    if(writeEnable) {
                            dirtyFlags |= 0x4100000L;
                    }
                    else {
                            dirtyFlags |= 0x2080000L;
                    }
                }
                    // read ConnHolder.canWrite ? app_color_blue : gray
                    ivFastSendTint = ((writeEnable) ? (getColorFromResource(ivFastSend, cn.wandersnail.universaldebugging.ResourceIds.Color2.app_color_blue)) : (getColorFromResource(ivFastSend, cn.wandersnail.universaldebugging.ResourceIds.Color2.gray)));
                    // read ConnHolder.canWrite ? app_color_blue : gray
                    ivHistoryTint = ((writeEnable) ? (getColorFromResource(ivHistory, cn.wandersnail.universaldebugging.ResourceIds.Color2.app_color_blue)) : (getColorFromResource(ivHistory, cn.wandersnail.universaldebugging.ResourceIds.Color2.gray)));
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> connHolderFilterKeyword = null;
                if (connHolder != null) {
                    // read ConnHolder.filterKeyword
                    connHolderFilterKeyword = connHolder.getFilterKeyword();
                }
                updateLiveDataRegistration(13, connHolderFilterKeyword);
                if (connHolderFilterKeyword != null) {
                    // Null when there is no holder or value, which empties etFilter.
                    filterKeyword = connHolderFilterKeyword.getValue();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> connHolderWriteEncoding = null;
                if (connHolder != null) {
                    // read ConnHolder.writeEncoding
                    connHolderWriteEncoding = connHolder.getWriteEncoding();
                }
                updateLiveDataRegistration(14, connHolderWriteEncoding);
                // writeEncoding stays null without a holder, and since equals is called on the
                // literal, null gives false and the ASCII field is shown. Matching is exact and
                // case-sensitive: "hex" shows etHexValue and hides etAsciiValue, while "HEX" or
                // "ascii" do the reverse, so exactly one of the two is visible.
                if (connHolderWriteEncoding != null) {
                    writeEncoding = connHolderWriteEncoding.getValue();
                }
                    // read "hex".equals(ConnHolder.writeEncoding.getValue())
                    boolean connHolderWriteEncodingKeyHex = "hex".equals(writeEncoding);
                if((dirtyFlags & 0x64000L) != 0) {
                    if(connHolderWriteEncodingKeyHex) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read "hex".equals(ConnHolder.writeEncoding.getValue()) ? View.VISIBLE : View.GONE
                    etHexValueVisibility = (connHolderWriteEncodingKeyHex) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                if((dirtyFlags & 0x64000L) != 0) {
                    if(connHolderWriteEncodingKeyHex) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                    // read "hex".equals(ConnHolder.writeEncoding.getValue()) ? View.GONE : View.VISIBLE
                    etAsciiValueVisibility = (connHolderWriteEncodingKeyHex) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> connHolderWriteDelay = null;
                if (connHolder != null) {
                    // read ConnHolder.writeDelay
                    connHolderWriteDelay = connHolder.getWriteDelay();
                }
                updateLiveDataRegistration(15, connHolderWriteDelay);
                if (connHolderWriteDelay != null) {
                    // A missing value empties etDelay; the text is kept as a String, not parsed
                    // into a number here.
                    writeDelay = connHolderWriteDelay.getValue();
                }
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowReceiveSetting = null;
                if (connHolder != null) {
                    // read ConnHolder.showReceiveSetting
                    connHolderShowReceiveSetting = connHolder.getShowReceiveSetting();
                }
                updateLiveDataRegistration(16, connHolderShowReceiveSetting);
                // The sense is the reverse of the write indicator: shown settings rotate
                // receiveArrow to 180, while shown write settings rotate ivWriteIndicator to 0.
                boolean showReceiveSetting = androidx.databinding.ViewDataBinding.safeUnbox(connHolderShowReceiveSetting != null ? connHolderShowReceiveSetting.getValue() : null);
                if((dirtyFlags & 0x70000L) != 0) {
                    if(showReceiveSetting) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read ConnHolder.showReceiveSetting ? 180 : 0
                    receiveArrowRotation = ((showReceiveSetting) ? (180) : (0));
            }
        }
        // Phase two starts here. Every value has already been computed, so the order of the
        // setters below has no effect on the values they receive.
        if ((dirtyFlags & 0x61000L) != 0) {

            this.btnWrite.setEnabled(writeEnable);
            // setImageTintList needs API 21, so on older devices the icons keep their tint while
            // btnWrite's enabled state still follows canWrite.
            if(getBuildSdkInt() >= 21) {
            this.ivFastSend.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ivFastSendTint));
            this.ivHistory.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ivHistoryTint));
            }
        }
        // Listeners are attached only on a full refresh, not on a holder swap, since every
        // listener reads mConnHolder when it fires rather than capturing it here.
        if ((dirtyFlags & 0x40000L) != 0) {

            // btnWrite uses the listener with source id 3, so tapping it calls write() on the
            // holder.
            this.btnWrite.setOnClickListener(toggleWriteSettingListener);
            // No plain checked listener is passed; only the inverse listener is attached, so a
            // user toggle updates the holder's autoScroll value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkAutoScroll, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoScrollListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkLoop, (android.widget.CompoundButton.OnCheckedChangeListener)null, loopWriteListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkShowTimestamp, (android.widget.CompoundButton.OnCheckedChangeListener)null, showTimestampListener);
            // Only the attribute-changed hook is set, so each edit of etAsciiValue calls
            // asciiContentListener, which copies the whole text into the holder.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAsciiValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, asciiContentListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDelay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, writeDelayListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFilter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterKeywordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHexValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hexContentListener);
            // ivWriteIndicator uses source id 2, which calls toggleWriteSettingView.
            this.ivWriteIndicator.setOnClickListener(writeClickListener);
            // layoutCount uses source id 1, which calls toggleReceiveSettingView.
            this.layoutCount.setOnClickListener(toggleReceiveSettingListener);
            // writeButton uses source id 4, which calls dismissLogSelectionTip.
            this.writeButton.setOnClickListener(dismissLogTipListener);
            // The write checkbox's state goes back to the holder's showWrite through
            // showWriteListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.writeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, showWriteListener);
        }
        // setChecked in this adapter only touches the box when its state differs, which ends the
        // loop of box toggle, LiveData update, rebind and the same value coming back.
        if ((dirtyFlags & 0x60800L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkAutoScroll, chkAutoScrollAndroidChecked);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkLoop, chkLoopAndroidChecked);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkShowTimestamp, showTimestamp);
        }
        // The text adapter skips the update when the new text matches what is shown, so the value
        // echoed back from asciiContentListener does not reset the field while the user types.
        if ((dirtyFlags & 0x60400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAsciiValue, asciiContent);
        }
        // The two visibilities come from one boolean, so etAsciiValue and etHexValue always switch
        // as a pair along with the encoding label.
        if ((dirtyFlags & 0x64000L) != 0) {

            this.etAsciiValue.setVisibility(etAsciiValueVisibility);
            this.etHexValue.setVisibility(etHexValueVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWriteEncoding, writeEncoding);
        }
        // Same echo rule as the other text fields: etDelay is only rewritten when the holder's
        // value differs from the text on screen.
        if ((dirtyFlags & 0x68000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDelay, writeDelay);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFilter, filterKeyword);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHexValue, hexContent);
        }
        // setRotation needs API 11; on older levels the indicator keeps its layout rotation.
        if ((dirtyFlags & 0x60008L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.ivWriteIndicator.setRotation(writeIndicatorRotation);
            }
        }
        // GONE, rather than INVISIBLE, lets the tip layout give up its space when hidden.
        if ((dirtyFlags & 0x60040L) != 0) {

            this.layoutToEnterLogSelectTip.setVisibility(layoutToEnterLogSelectTipVisibility);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            // Same unchanged-state check as the other checkboxes, which stops the
            // showWriteListener echo.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.writeCheckBox, writeCheckBoolean);
        }
        // Same API 11 guard as the write indicator.
        if ((dirtyFlags & 0x70000L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.receiveArrow.setRotation(receiveArrowRotation);
            }
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFailCount, failCountText);
        }
        // Shows the plain number built above, with no resource pattern.
        if ((dirtyFlags & 0x60080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiveData, receivedBytesText);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowEncoding, showEncoding);
        }
        // Shows the success text formatted from the resource pattern.
        if ((dirtyFlags & 0x60004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuccessCount, successCountText);
        }
    }
    // inverse binding listener implementations
    private InverseBindingListener autoScrollListener = new InverseBindingListener() {
        // Fired after a user toggle of chkAutoScroll. It reads the box state and, only when both
        // the holder and its autoScroll LiveData exist, stores that state; otherwise the toggle is
        // dropped and the box stays out of step until the next rebind.
        @Override
        public void onChange() {
            // Inverse of ConnHolder.autoScroll.getValue()
            boolean connHolderAutoScrollGetValue = chkAutoScroll.isChecked();
            // ConnHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // ConnHolder
            cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
            // ConnHolder.autoScroll
            androidx.lifecycle.MutableLiveData connHolderAutoScroll = null;
            // ConnHolder.autoScroll != null
            boolean connHolderAutoScrollJavaLangObjectNull = false;

            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                // The LiveData is fetched when the event fires, so a holder swapped in by
                // setConnHolder is used without reattaching this listener.
                connHolderAutoScroll = connHolder.getAutoScroll();

                connHolderAutoScrollJavaLangObjectNull = (connHolderAutoScroll) != (null);
                if (connHolderAutoScrollJavaLangObjectNull) {




                    // setValue notifies the observer registered in slot 11, which dirties bit
                    // 0x800 and schedules a pass that finds the box already in that state.
                    connHolderAutoScroll.setValue(((boolean) (connHolderAutoScrollGetValue)));
                }
            }
        }
    };
    private InverseBindingListener loopWriteListener = new InverseBindingListener() {
        // Same pattern for chkLoop and the holder's loopWrite, whose observer is slot 5, bit 0x20.
        @Override
        public void onChange() {
            // Inverse of ConnHolder.loopWrite.getValue()
            boolean connHolderLoopWriteGetValue = chkLoop.isChecked();
            // ConnHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // ConnHolder.loopWrite
            androidx.lifecycle.MutableLiveData connHolderLoopWrite = null;
            // ConnHolder
            cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
            // ConnHolder.loopWrite != null
            boolean connHolderLoopWriteJavaLangObjectNull = false;

            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderLoopWrite = connHolder.getLoopWrite();

                connHolderLoopWriteJavaLangObjectNull = (connHolderLoopWrite) != (null);
                if (connHolderLoopWriteJavaLangObjectNull) {




                    // Triggers a rebind through slot 5, where setChecked then sees no difference.
                    connHolderLoopWrite.setValue(((boolean) (connHolderLoopWriteGetValue)));
                }
            }
        }
    };
    private InverseBindingListener showTimestampListener = new InverseBindingListener() {
        // Same pattern for chkShowTimestamp and showTimestamp, slot 0.
        @Override
        public void onChange() {
            // Inverse of ConnHolder.showTimestamp.getValue()
            boolean connHolderShowTimestampGetValue = chkShowTimestamp.isChecked();
            // ConnHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // ConnHolder.showTimestamp
            androidx.lifecycle.MutableLiveData connHolderShowTimestamp = null;
            // ConnHolder
            cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
            // ConnHolder.showTimestamp != null
            boolean connHolderShowTimestampJavaLangObjectNull = false;

            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderShowTimestamp = connHolder.getShowTimestamp();

                connHolderShowTimestampJavaLangObjectNull = (connHolderShowTimestamp) != (null);
                if (connHolderShowTimestampJavaLangObjectNull) {




                    // Triggers a rebind through slot 0, bit 0x1.
                    connHolderShowTimestamp.setValue(((boolean) (connHolderShowTimestampGetValue)));
                }
            }
        }
    };
    private InverseBindingListener asciiContentListener = new InverseBindingListener() {
        // Copies etAsciiValue's full text into asciiContent on every edit; the text is read before
        // the holder check, but is only stored when the holder and its LiveData exist.
        @Override
        public void onChange() {
            // Inverse of ConnHolder.asciiContent.getValue()
            java.lang.String connHolderAsciiContentGetValue = null;
            // ConnHolder.asciiContent != null
            boolean connHolderAsciiContentJavaLangObjectNull = false;
            // ConnHolder.asciiContent
            androidx.lifecycle.MutableLiveData connHolderAsciiContent = null;
            // ConnHolder
            cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
            // ConnHolder != null
            boolean connHolderJavaLangObjectNull = false;

            // The adapter returns the view's current text as a String.
            connHolderAsciiContentGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAsciiValue);

            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderAsciiContent = connHolder.getAsciiContent();

                connHolderAsciiContentJavaLangObjectNull = (connHolderAsciiContent) != (null);
                if (connHolderAsciiContentJavaLangObjectNull) {




                    // Goes back through slot 10, and setText then skips the identical text.
                    connHolderAsciiContent.setValue(((java.lang.String) (connHolderAsciiContentGetValue)));
                }
            }
        }
    };
    private InverseBindingListener writeDelayListener = new InverseBindingListener() {
        // Same pattern for etDelay and writeDelay; the raw text is stored as typed, including an
        // empty string when the field is cleared.
        @Override
        public void onChange() {
            // Inverse of ConnHolder.writeDelay.getValue()
            java.lang.String connHolderWriteDelayGetValue = null;
            // ConnHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // ConnHolder
            cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
            // ConnHolder.writeDelay != null
            boolean connHolderWriteDelayJavaLangObjectNull = false;
            // ConnHolder.writeDelay
            androidx.lifecycle.MutableLiveData connHolderWriteDelay = null;

            connHolderWriteDelayGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDelay);

            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {





                connHolderWriteDelay = connHolder.getWriteDelay();

                connHolderWriteDelayJavaLangObjectNull = (connHolderWriteDelay) != (null);
                if (connHolderWriteDelayJavaLangObjectNull) {




                    // Notifies slot 15, bit 0x8000.
                    connHolderWriteDelay.setValue(((java.lang.String) (connHolderWriteDelayGetValue)));
                }
            }
        }
    };
    private InverseBindingListener filterKeywordListener = new InverseBindingListener() {
        // Same pattern for etFilter and filterKeyword.
        @Override
        public void onChange() {
            // Inverse of ConnHolder.filterKeyword.getValue()
            java.lang.String connHolderFilterKeywordGetValue = null;
            // ConnHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // ConnHolder.filterKeyword != null
            boolean connHolderFilterKeywordJavaLangObjectNull = false;
            // ConnHolder.filterKeyword
            androidx.lifecycle.MutableLiveData connHolderFilterKeyword = null;
            // ConnHolder
            cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;

            connHolderFilterKeywordGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFilter);

            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {




                connHolderFilterKeyword = connHolder.getFilterKeyword();

                connHolderFilterKeywordJavaLangObjectNull = (connHolderFilterKeyword) != (null);
                if (connHolderFilterKeywordJavaLangObjectNull) {




                    // Notifies slot 13, bit 0x2000.
                    connHolderFilterKeyword.setValue(((java.lang.String) (connHolderFilterKeywordGetValue)));
                }
            }
        }
    };
    private InverseBindingListener hexContentListener = new InverseBindingListener() {
        // Same pattern for etHexValue and the holder's hex content; the typed text is stored
        // unchecked, without any hex parsing here.
        @Override
        public void onChange() {
            // Inverse of ConnHolder.HexContent.getValue()
            java.lang.String connHolderHexContentGetValue = null;
            // ConnHolder.HexContent != null
            boolean connHolderHexContentJavaLangObjectNull = false;
            // ConnHolder
            cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
            // ConnHolder.HexContent
            androidx.lifecycle.MutableLiveData connHolderHexContent = null;
            // ConnHolder != null
            boolean connHolderJavaLangObjectNull = false;

            connHolderHexContentGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHexValue);

            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderHexContent = connHolder.getHexContent();

                connHolderHexContentJavaLangObjectNull = (connHolderHexContent) != (null);
                if (connHolderHexContentJavaLangObjectNull) {




                    // Notifies slot 1, bit 0x2.
                    connHolderHexContent.setValue(((java.lang.String) (connHolderHexContentGetValue)));
                }
            }
        }
    };
    private InverseBindingListener showWriteListener = new InverseBindingListener() {
        // Same pattern for writeCheckBox and the holder's showWrite.
        @Override
        public void onChange() {
            // Inverse of ConnHolder.showWrite.getValue()
            boolean connHolderShowWriteGetValue = writeCheckBox.isChecked();
            // ConnHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // ConnHolder.showWrite
            androidx.lifecycle.MutableLiveData connHolderShowWrite = null;
            // ConnHolder.showWrite != null
            boolean connHolderShowWriteJavaLangObjectNull = false;
            // ConnHolder
            cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;

            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderShowWrite = connHolder.getShowWrite();

                connHolderShowWriteJavaLangObjectNull = (connHolderShowWrite) != (null);
                if (connHolderShowWriteJavaLangObjectNull) {




                    // Notifies slot 8, bit 0x100.
                    connHolderShowWrite.setValue(((boolean) (connHolderShowWriteGetValue)));
                }
            }
        }
    };

    /**
     * Dispatches on the source id given to each ViewClickCallback in the constructor; an id with
     * no case is ignored. Each case reads mConnHolder once and does nothing when no holder is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 2 comes from ivWriteIndicator.
            case 2: {
                // localize variables for thread safety
                // ConnHolder
                cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
                // ConnHolder != null
                boolean connHolderJavaLangObjectNull = false;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {




                    // Only the holder is asked to toggle; the indicator turns when its
                    // showWriteSetting LiveData changes and bit 0x8 triggers a pass.
                    connHolder.toggleWriteSettingView();
                }
                break;
            }
            // Source id 1 comes from layoutCount.
            case 1: {
                // localize variables for thread safety
                // ConnHolder != null
                boolean connHolderJavaLangObjectNull = false;
                // ConnHolder
                cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {




                    // receiveArrow turns later, once the holder's showReceiveSetting change sets
                    // bit 0x10000.
                    connHolder.toggleReceiveSettingView();
                }
                break;
            }
            // Source id 4 comes from writeButton.
            case 4: {
                // localize variables for thread safety
                // ConnHolder != null
                boolean connHolderJavaLangObjectNull = false;
                // ConnHolder
                cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {




                    // The tip disappears through the showLogSelectionTip LiveData and bit 0x40,
                    // not through any direct view change here.
                    connHolder.dismissLogSelectionTip();
                }
                break;
            }
            // Source id 3 comes from btnWrite, whose enabled state follows the canWrite value.
            case 3: {
                // localize variables for thread safety
                // ConnHolder
                cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientHolder connHolder = mConnHolder;
                // ConnHolder != null
                boolean connHolderJavaLangObjectNull = false;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {




                    // Reached only when a holder is set; nothing is sent from this class itself.
                    connHolder.write();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
