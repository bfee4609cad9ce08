/*
 * Keeps the UDP client screen's views in step with the LiveData fields of a connection holder, in
 * both directions. The holder arrives through setConnHolder or setVariable. Each change sets a bit
 * in mDirtyFlags and asks for a rebind; a change can be a new holder or a new LiveData value
 * reported through onFieldChange. executeBindings takes and clears those bits under the lock,
 * re-registers observers on the holder's current LiveData objects, and pushes only the affected
 * values into the views. In the other direction, the InverseBindingListener fields copy checkbox
 * states and edit-text contents back into the holder, and four click callbacks call holder actions
 * such as write.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolder;
import cn.wandersnail.universaldebugging.ui.net.udp.UdpClientHolder;

/**
 * Binds the views of the UDP client layout to a UdpClientHolder. As a ClickCallbackHandler it
 * receives the four numbered view clicks through _internalCallbackOnClick.
 */
public class UdpClientActivityBindingImpl extends UdpClientActivityBinding implements ViewClickCallback.ClickCallbackHandler {

    /**
     * There are no included sub-layouts, so this stays null and hasPendingBindings only needs to
     * check this binding's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to their slots in the array that mapBindings fills. These views
     * (indices 22 to 37) take part in no expression; they only need to be found so the superclass
     * fields can point at them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index here must match the cast in the private constructor. For example, toolbar at
        // 23 is read back as bindings[23] and cast to Toolbar, so a mismatch would throw
        // ClassCastException during construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.appBar, 22);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.toolbar, 23);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.layoutReceiveSetting, 24);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.ivFullScreen, 25);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.countGuideline, 26);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.recIndicator, 27);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.tvRecColon, 28);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.sendIndicator, 29);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.tvSendColon, 30);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.layoutWrite, 31);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.writeDivider, 32);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.layoutValue, 33);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.layoutWriteSettings, 34);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.layoutEncoding, 35);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.tvDelay, 36);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.R.id.lv, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views take part in expressions but have no id field in the superclass, so they are
     * held here by their bindings index. mboundView21 triggers dismissLogSelectionTip, mboundView4
     * is two-way bound to showWrite, and mboundView7 is rotated by showReceiveSetting.
     */
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Click listeners are created once in the constructor and attached on the first full bind. The
     * case in _internalCallbackOnClick is picked by the number passed to each ViewClickCallback,
     * not by the digit in the field name; mCallback5 carries 3 and is attached to btnWrite.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private InverseBindingListener autoScrollAttrChanged = new InverseBindingListener() {
        // Two-way path for the auto-scroll checkbox: copies the checked state into the holder's
        // autoScroll LiveData, and does nothing while no holder or no LiveData is present. Storing
        // the value makes the observer set bit 0x800. The following bind then calls setChecked
        // with the same state, which leaves the view alone because the adapter only changes a
        // differing state.
        @Override
        public void onChange() {
            boolean checked = chkAutoScroll.isChecked();
            ConnectionHolder connHolder = mConnHolder;
            if (connHolder != null) {
                MutableLiveData<Boolean> autoScroll = connHolder.getAutoScroll();
                if (autoScroll != null) {
                    autoScroll.setValue(checked);
                }
            }
        }
    };
    /**
     * Same pattern for the loop-write checkbox, feeding loopWrite and bit 0x20.
     */
    private InverseBindingListener loopWriteAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = chkLoop.isChecked();
            ConnectionHolder connHolder = mConnHolder;
            if (connHolder != null) {
                MutableLiveData<Boolean> loopWrite = connHolder.getLoopWrite();
                if (loopWrite != null) {
                    loopWrite.setValue(checked);
                }
            }
        }
    };
    /**
     * Same pattern for the timestamp checkbox, feeding showTimestamp and bit 0x1.
     */
    private InverseBindingListener showTimestampAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = chkShowTimestamp.isChecked();
            ConnectionHolder connHolder = mConnHolder;
            if (connHolder != null) {
                MutableLiveData<Boolean> showTimestamp = connHolder.getShowTimestamp();
                if (showTimestamp != null) {
                    showTimestamp.setValue(checked);
                }
            }
        }
    };
    /**
     * Text variant of the pattern: the edit text's contents go into asciiContent (bit 0x400). The
     * rebind's setText compares contents first, so echoing the value back does not call setText
     * again while the user types.
     */
    private InverseBindingListener asciiContentattrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etAsciiValue);
            ConnectionHolder connHolder = mConnHolder;
            if (connHolder != null) {
                MutableLiveData<String> asciiContent = connHolder.getAsciiContent();
                if (asciiContent != null) {
                    asciiContent.setValue(textString);
                }
            }
        }
    };
    /**
     * The delay is kept as raw text. Nothing here checks that it is numeric, so an empty or
     * non-numeric entry reaches writeDelay unchanged.
     */
    private InverseBindingListener writeDelayattrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etDelay);
            ConnectionHolder connHolder = mConnHolder;
            if (connHolder != null) {
                MutableLiveData<String> writeDelay = connHolder.getWriteDelay();
                if (writeDelay != null) {
                    writeDelay.setValue(textString);
                }
            }
        }
    };
    /**
     * The filter text goes into filterKeyword (bit 0x2000) on every edit, including when the field
     * is cleared.
     */
    private InverseBindingListener filterKeywordattrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etFilter);
            ConnectionHolder connHolder = mConnHolder;
            if (connHolder != null) {
                MutableLiveData<String> filterKeyword = connHolder.getFilterKeyword();
                if (filterKeyword != null) {
                    filterKeyword.setValue(textString);
                }
            }
        }
    };
    /**
     * Hex input is copied as typed into hexContent (bit 0x2), with no validation of its characters
     * here.
     */
    private InverseBindingListener hexContentattrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etHexValue);
            ConnectionHolder connHolder = mConnHolder;
            if (connHolder != null) {
                MutableLiveData<String> hexContent = connHolder.getHexContent();
                if (hexContent != null) {
                    hexContent.setValue(textString);
                }
            }
        }
    };
    /**
     * The show-write checkbox has no superclass field, so its state is read through mboundView4
     * and stored in showWrite (bit 0x100).
     */
    private InverseBindingListener showWritemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = mboundView4.isChecked();
            ConnectionHolder connHolder = mConnHolder;
            if (connHolder != null) {
                MutableLiveData<Boolean> showWrite = connHolder.getShowWrite();
                if (showWrite != null) {
                    showWrite.setValue(checked);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 38-slot array (indices 0 to 37), using
     * sViewsWithIds to find views that are only referenced by id.
     */
    public UdpClientActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private UdpClientActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of LiveData observers this binding can hold, one for each local field
        // id from 0 to 16 used by updateLiveDataRegistration and onFieldChange. The casts hand
        // each view to its superclass field in declaration order.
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
        // Expression-bound views are located by their tags during mapBindings; once found, those
        // tags are reset to null.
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
        // Index 0 is the root ConstraintLayout. It and the three views without superclass fields
        // are taken from the array by index.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView21 = (cn.wandersnail.widget.textview.RoundTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvFailCount.setTag(null);
        this.tvReceiveData.setTag(null);
        this.tvShowEncoding.setTag(null);
        this.tvSuccessCount.setTag(null);
        this.tvWriteEncoding.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 2);
        mCallback5 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 3);
        mCallback2 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        mCallback4 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 4);
        // Ends construction with a full invalidation. This overwrites the all-ones initial value
        // of mDirtyFlags, so the first pass attaches every listener and reads every holder value.
        invalidateAll();
    }

    /**
     * Requests a full rebind. Bit 0x40000 is part of every mask tested in executeBindings; for
     * example, 0x60800 = 0x40000 | 0x20000 | 0x800. That one bit therefore refreshes every view
     * and also attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that writers use, so a bit set on another thread is
     * seen. Any nonzero bit means executeBindings still has work to do.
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
     * Only variable id 6 is accepted, matching the id sent by notifyPropertyChanged in
     * setConnHolder. Any other id returns false, telling the caller the variable does not belong
     * to this layout. An object that is not a UdpClientHolder makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setConnHolder((cn.wandersnail.universaldebugging.ui.net.udp.UdpClientHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the holder sets bit 0x20000, which every data mask contains. The next bind then
     * re-reads all seventeen LiveData fields from the new holder and moves each observer
     * registration to it. Null is accepted: registrations are dropped, booleans unbox to false,
     * and the plain text values become null.
     */
    @Override
    public void setConnHolder(@Nullable cn.wandersnail.universaldebugging.ui.net.udp.UdpClientHolder ConnHolder) {
        this.mConnHolder = ConnHolder;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of the binding that property 6 changed, then schedules the rebind. The
        // views themselves are not touched until executeBindings runs.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Dispatches observer callbacks by local field id. Ids 0 to 16 equal the ids used in
     * updateLiveDataRegistration, and each maps to bit 1 << id; for example, id 12 (canWrite) sets
     * 0x1000. A true result makes the caller request a rebind, while an unknown id returns false
     * and nothing is scheduled.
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
     * Only fieldId 0, which a LiveData observer reports for any new value, sets the bit; any other
     * fieldId returns false. Each of the seventeen handlers below follows this shape with its own
     * bit.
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
     * Bit 0x4 refreshes only tvSuccessCount.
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
     * Bit 0x8 only changes the rotation of ivWriteIndicator.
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
    private boolean onShowEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderShowEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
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
     * Bit 0x40 only shows or hides layoutToEnterLogSelectTip.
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
     * Bit 0x80 refreshes only tvReceiveData.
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
     * Bit 0x200 refreshes only tvFailCount.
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
    private boolean onAsciiContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderAsciiContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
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
     * Bit 0x1000 drives three views at once: whether btnWrite is enabled, and the tints of
     * ivFastSend and ivHistory.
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
     * Bit 0x4000 switches which of the hex and ascii inputs is visible and updates
     * tvWriteEncoding.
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
     * Bit 0x10000 only changes the rotation of mboundView7.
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
     * Applies pending changes in one pass, in two stages. First each holder field is read when its
     * mask matches; then the later blocks write the views. A view is touched only when its own
     * bit, the holder bit 0x20000 or the full-bind bit 0x40000 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A LiveData change that
        // arrives during the pass sets a fresh bit in mDirtyFlags and triggers another pass,
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All reads in this pass use one holder, even if setConnHolder runs meanwhile.
        ConnectionHolder connHolder = mConnHolder;
        // These defaults apply when the holder or a LiveData is absent. A value whose block is
        // skipped is never written, because its view block tests the same mask.
        boolean connHolderLoopWriteValue = false;
        int layoutToEnterLogSelectTipVisibility = 0;
        String connHolderFilterKeywordValue = null;
        int ivFastSendTint = 0;
        int ivHistoryTint = 0;
        int etHexValueVisibility = 0;
        String tvFailCountText = null;
        String connHolderAsciiContentValue = null;
        String tvReceiveDataText = null;
        String tvSuccessCountText = null;
        String connHolderShowEncodingValue = null;
        int etAsciiValueVisibility = 0;
        String connHolderWriteDelayValue = null;
        String connHolderWriteEncodingValue = null;
        boolean connHolderShowTimestampValue = false;
        int ivWriteIndicatorRotation = 0;
        boolean connHolderAutoScrollValue = false;
        String connHolderHexContentValue = null;
        boolean connHolderCanWriteValue = false;
        int mboundView7Rotation = 0;
        boolean connHolderShowWriteValue = false;

        // 0x7ffff covers bits 0 to 18, every flag in the mapping; with none of them set, nothing
        // is read.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // 0x60001 combines the full-bind bit 0x40000, the new-holder bit 0x20000 and the
            // showTimestamp bit 0x1, so the timestamp value is re-read when any of the three is
            // set. Every mask below follows this pattern with its own field bit.
            if ((dirtyFlags & 0x60001L) != 0) {
                MutableLiveData<Boolean> connHolderShowTimestamp = null;
                if (connHolder != null) {
                    connHolderShowTimestamp = connHolder.getShowTimestamp();
                }
                // Registers this binding as observer of the current LiveData under id 0, replacing
                // any earlier registration, or removing it when the value is null. LiveData
                // updates only reach the binding once a lifecycle owner has been set on it.
                updateLiveDataRegistration(0, connHolderShowTimestamp);
                // safeUnbox turns a missing holder, a missing LiveData or a null value into false.
                connHolderShowTimestampValue = ViewDataBinding.safeUnbox(connHolderShowTimestamp != null ? connHolderShowTimestamp.getValue() : null);
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                MutableLiveData<String> connHolderHexContent = null;
                if (connHolder != null) {
                    connHolderHexContent = connHolder.getHexContent();
                }
                updateLiveDataRegistration(1, connHolderHexContent);
                if (connHolderHexContent != null) {
                    connHolderHexContentValue = connHolderHexContent.getValue();
                }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                MutableLiveData<Integer> connHolderWriteSuccessBytes = null;
                if (connHolder != null) {
                    connHolderWriteSuccessBytes = connHolder.getWriteSuccessBytes();
                }
                updateLiveDataRegistration(2, connHolderWriteSuccessBytes);
                Integer connHolderWriteSuccessBytesValue = connHolderWriteSuccessBytes != null ? connHolderWriteSuccessBytes.getValue() : null;
                // The success count is formatted through a string resource with the Integer as its
                // single argument; a null count is passed through as null.
                tvSuccessCountText = tvSuccessCount.getResources().getString(R.string.success_count_pattern_1arg, connHolderWriteSuccessBytesValue);
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                MutableLiveData<Boolean> connHolderShowWriteSetting = null;
                if (connHolder != null) {
                    connHolderShowWriteSetting = connHolder.getShowWriteSetting();
                }
                updateLiveDataRegistration(3, connHolderShowWriteSetting);
                boolean connHolderShowWriteSettingValue = ViewDataBinding.safeUnbox(connHolderShowWriteSetting != null ? connHolderShowWriteSetting.getValue() : null);
                if ((dirtyFlags & 0x60008L) != 0) {
                    if (connHolderShowWriteSettingValue) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // The rotation is 0 while the write settings are shown and 180 while they are
                // hidden. The receive-setting arrow turns the opposite way.
                ivWriteIndicatorRotation = connHolderShowWriteSettingValue ? 0 : 180;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                MutableLiveData<String> connHolderShowEncoding = null;
                if (connHolder != null) {
                    connHolderShowEncoding = connHolder.getShowEncoding();
                }
                updateLiveDataRegistration(4, connHolderShowEncoding);
                if (connHolderShowEncoding != null) {
                    connHolderShowEncodingValue = connHolderShowEncoding.getValue();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                MutableLiveData<Boolean> connHolderLoopWrite = null;
                if (connHolder != null) {
                    connHolderLoopWrite = connHolder.getLoopWrite();
                }
                updateLiveDataRegistration(5, connHolderLoopWrite);
                connHolderLoopWriteValue = ViewDataBinding.safeUnbox(connHolderLoopWrite != null ? connHolderLoopWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                MutableLiveData<Boolean> connHolderShowLogSelectionTip = null;
                if (connHolder != null) {
                    connHolderShowLogSelectionTip = connHolder.getShowLogSelectionTip();
                }
                updateLiveDataRegistration(6, connHolderShowLogSelectionTip);
                boolean connHolderShowLogSelectionTipValue = ViewDataBinding.safeUnbox(connHolderShowLogSelectionTip != null ? connHolderShowLogSelectionTip.getValue() : null);
                if ((dirtyFlags & 0x60040L) != 0) {
                    if (connHolderShowLogSelectionTipValue) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // GONE rather than INVISIBLE, so the hidden tip takes no space in the layout.
                layoutToEnterLogSelectTipVisibility = connHolderShowLogSelectionTipValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                MutableLiveData<Integer> connHolderReceivedBytes = null;
                if (connHolder != null) {
                    connHolderReceivedBytes = connHolder.getReceivedBytes();
                }
                updateLiveDataRegistration(7, connHolderReceivedBytes);
                // Concatenation turns a null holder, LiveData or value into the text "null";
                // otherwise it gives the decimal byte count, so 1024 shows as "1024".
                tvReceiveDataText = "" + (connHolderReceivedBytes != null ? connHolderReceivedBytes.getValue() : null);
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                MutableLiveData<Boolean> connHolderShowWrite = null;
                if (connHolder != null) {
                    connHolderShowWrite = connHolder.getShowWrite();
                }
                updateLiveDataRegistration(8, connHolderShowWrite);
                connHolderShowWriteValue = ViewDataBinding.safeUnbox(connHolderShowWrite != null ? connHolderShowWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                MutableLiveData<Integer> connHolderWriteFailBytes = null;
                if (connHolder != null) {
                    connHolderWriteFailBytes = connHolder.getWriteFailBytes();
                }
                updateLiveDataRegistration(9, connHolderWriteFailBytes);
                Integer connHolderWriteFailBytesValue = connHolderWriteFailBytes != null ? connHolderWriteFailBytes.getValue() : null;
                // Same formatting as the success count, using the failure pattern.
                tvFailCountText = tvFailCount.getResources().getString(R.string.failed_count_pattern_1arg, connHolderWriteFailBytesValue);
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                MutableLiveData<String> connHolderAsciiContent = null;
                if (connHolder != null) {
                    connHolderAsciiContent = connHolder.getAsciiContent();
                }
                updateLiveDataRegistration(10, connHolderAsciiContent);
                if (connHolderAsciiContent != null) {
                    connHolderAsciiContentValue = connHolderAsciiContent.getValue();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                MutableLiveData<Boolean> connHolderAutoScroll = null;
                if (connHolder != null) {
                    connHolderAutoScroll = connHolder.getAutoScroll();
                }
                updateLiveDataRegistration(11, connHolderAutoScroll);
                connHolderAutoScrollValue = ViewDataBinding.safeUnbox(connHolderAutoScroll != null ? connHolderAutoScroll.getValue() : null);
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                MutableLiveData<Boolean> connHolderCanWrite = null;
                if (connHolder != null) {
                    connHolderCanWrite = connHolder.getCanWrite();
                }
                updateLiveDataRegistration(12, connHolderCanWrite);
                connHolderCanWriteValue = ViewDataBinding.safeUnbox(connHolderCanWrite != null ? connHolderCanWrite.getValue() : null);
                if ((dirtyFlags & 0x61000L) != 0) {
                    if (connHolderCanWriteValue) {
                        dirtyFlags |= 0x4100000L;
                    } else {
                        dirtyFlags |= 0x2080000L;
                    }
                }
                // Both icons follow canWrite: blue when writing is possible, gray otherwise. Each
                // color is resolved through the icon's own view.
                ivFastSendTint = connHolderCanWriteValue ? ViewDataBinding.getColorFromResource(ivFastSend, R.color.app_color_blue) : ViewDataBinding.getColorFromResource(ivFastSend, R.color.gray);
                ivHistoryTint = connHolderCanWriteValue ? ViewDataBinding.getColorFromResource(ivHistory, R.color.app_color_blue) : ViewDataBinding.getColorFromResource(ivHistory, R.color.gray);
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                MutableLiveData<String> connHolderFilterKeyword = null;
                if (connHolder != null) {
                    connHolderFilterKeyword = connHolder.getFilterKeyword();
                }
                updateLiveDataRegistration(13, connHolderFilterKeyword);
                if (connHolderFilterKeyword != null) {
                    connHolderFilterKeywordValue = connHolderFilterKeyword.getValue();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                MutableLiveData<String> connHolderWriteEncoding = null;
                if (connHolder != null) {
                    connHolderWriteEncoding = connHolder.getWriteEncoding();
                }
                updateLiveDataRegistration(14, connHolderWriteEncoding);
                if (connHolderWriteEncoding != null) {
                    connHolderWriteEncodingValue = connHolderWriteEncoding.getValue();
                }
                // The comparison is case-sensitive and null-safe, so a null encoding or "HEX"
                // counts as not hex.
                boolean connHolderWriteEncodingIsHex = "hex".equals(connHolderWriteEncodingValue);
                if ((dirtyFlags & 0x64000L) != 0) {
                    if (connHolderWriteEncodingIsHex) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // hex input is shown only for the "hex" encoding, ascii input otherwise
                etHexValueVisibility = connHolderWriteEncodingIsHex ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x64000L) != 0) {
                    if (!connHolderWriteEncodingIsHex) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // Both visibilities come from the same boolean, so exactly one of the two inputs
                // is visible at any time.
                etAsciiValueVisibility = connHolderWriteEncodingIsHex ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                MutableLiveData<String> connHolderWriteDelay = null;
                if (connHolder != null) {
                    connHolderWriteDelay = connHolder.getWriteDelay();
                }
                updateLiveDataRegistration(15, connHolderWriteDelay);
                if (connHolderWriteDelay != null) {
                    connHolderWriteDelayValue = connHolderWriteDelay.getValue();
                }
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                MutableLiveData<Boolean> connHolderShowReceiveSetting = null;
                if (connHolder != null) {
                    connHolderShowReceiveSetting = connHolder.getShowReceiveSetting();
                }
                updateLiveDataRegistration(16, connHolderShowReceiveSetting);
                boolean connHolderShowReceiveSettingValue = ViewDataBinding.safeUnbox(connHolderShowReceiveSetting != null ? connHolderShowReceiveSetting.getValue() : null);
                if ((dirtyFlags & 0x70000L) != 0) {
                    if (connHolderShowReceiveSettingValue) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // This runs in the opposite sense to ivWriteIndicator: 180 while the receive
                // settings are shown, 0 while they are hidden.
                mboundView7Rotation = connHolderShowReceiveSettingValue ? 180 : 0;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61000L) != 0) {
            // Enablement and both tints depend only on canWrite, so they share mask 0x61000.
            this.btnWrite.setEnabled(connHolderCanWriteValue);
            // setImageTintList needs API 21, so older devices keep the untinted icons.
            if(getBuildSdkInt() >= 21) {

                this.ivFastSend.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ivFastSendTint));
                this.ivHistory.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ivHistoryTint));
            }
        }
        // Listeners do not depend on data, so they are attached only on a full bind and stay in
        // place through later partial passes. Setting a new holder does not reattach them; each
        // listener reads mConnHolder when it fires, so it always targets the current holder.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.btnWrite.setOnClickListener(mCallback5);
            // Passing null as the plain listener makes the inverse listener the only
            // checked-change handler. Any OnCheckedChangeListener set on these checkboxes
            // elsewhere is replaced.
            CompoundButtonBindingAdapter.setListeners(this.chkAutoScroll, null, autoScrollAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.chkLoop, null, loopWriteAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.chkShowTimestamp, null, showTimestampAttrChanged);
            // Each text watcher calls its inverse listener on every text change; the other watcher
            // callbacks are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAsciiValue, null, null, null, asciiContentattrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDelay, null, null, null, writeDelayattrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFilter, null, null, null, filterKeywordattrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHexValue, null, null, null, hexContentattrChanged);
            this.ivWriteIndicator.setOnClickListener(mCallback3);
            this.layoutCount.setOnClickListener(mCallback2);
            this.mboundView21.setOnClickListener(mCallback4);
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, null, showWritemAttrChanged);
        }
        // Each view update runs only under the mask of the value it shows. setChecked and setText
        // skip views whose state or text already matches, which stops the two-way loop from firing
        // again.
        if ((dirtyFlags & 0x60800L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkAutoScroll, connHolderAutoScrollValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkLoop, connHolderLoopWriteValue);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkShowTimestamp, connHolderShowTimestampValue);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAsciiValue, connHolderAsciiContentValue);
        }
        // Both input visibilities and the encoding label share the writeEncoding mask 0x64000.
        if ((dirtyFlags & 0x64000L) != 0) {
            this.etAsciiValue.setVisibility(etAsciiValueVisibility);
            this.etHexValue.setVisibility(etHexValueVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWriteEncoding, connHolderWriteEncodingValue);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDelay, connHolderWriteDelayValue);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFilter, connHolderFilterKeywordValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHexValue, connHolderHexContentValue);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            // setRotation needs API 11, so this check guards that call on older builds.
            if(getBuildSdkInt() >= 11) {

                this.ivWriteIndicator.setRotation(ivWriteIndicatorRotation);
            }
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            this.layoutToEnterLogSelectTip.setVisibility(layoutToEnterLogSelectTipVisibility);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, connHolderShowWriteValue);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            if(getBuildSdkInt() >= 11) {

                this.mboundView7.setRotation(mboundView7Rotation);
            }
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFailCount, tvFailCountText);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiveData, tvReceiveDataText);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowEncoding, connHolderShowEncodingValue);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuccessCount, tvSuccessCountText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes clicks by the number given to each ViewClickCallback: 1 (layoutCount) toggles the
        // receive settings, 2 (ivWriteIndicator) toggles the write settings, 3 (btnWrite) writes,
        // and 4 (mboundView21) dismisses the log selection tip.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean connHolderNotNull = false;
                cn.wandersnail.universaldebugging.ui.net.udp.UdpClientHolder connHolder = mConnHolder;



                // A click while no holder is set is ignored.
                connHolderNotNull = (connHolder) != (null);
                if (connHolderNotNull) {


                    connHolder.toggleWriteSettingView();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                cn.wandersnail.universaldebugging.ui.net.udp.UdpClientHolder connHolder = mConnHolder;
                boolean connHolderNotNull = false;



                connHolderNotNull = (connHolder) != (null);
                if (connHolderNotNull) {


                    // By the time this runs, the text watchers and checkbox listeners have already
                    // copied the typed content, delay and loop setting into the holder's LiveData.
                    connHolder.write();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean connHolderNotNull = false;
                cn.wandersnail.universaldebugging.ui.net.udp.UdpClientHolder connHolder = mConnHolder;



                connHolderNotNull = (connHolder) != (null);
                if (connHolderNotNull) {


                    connHolder.toggleReceiveSettingView();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean connHolderNotNull = false;
                cn.wandersnail.universaldebugging.ui.net.udp.UdpClientHolder connHolder = mConnHolder;



                connHolderNotNull = (connHolder) != (null);
                if (connHolderNotNull) {


                    // This click does not hide the tip layout directly; layoutToEnterLogSelectTip
                    // is hidden only when showLogSelectionTip changes and bit 0x40 triggers a
                    // bind.
                    connHolder.dismissLogSelectionTip();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showTimestamp
        flag 1 (0x2L): hexContent
        flag 2 (0x4L): writeSuccessBytes
        flag 3 (0x8L): showWriteSetting
        flag 4 (0x10L): showEncoding
        flag 5 (0x20L): loopWrite
        flag 6 (0x40L): showLogSelectionTip
        flag 7 (0x80L): receivedBytes
        flag 8 (0x100L): showWrite
        flag 9 (0x200L): writeFailBytes
        flag 10 (0x400L): asciiContent
        flag 11 (0x800L): autoScroll
        flag 12 (0x1000L): canWrite
        flag 13 (0x2000L): filterKeyword
        flag 14 (0x4000L): writeEncoding
        flag 15 (0x8000L): writeDelay
        flag 16 (0x10000L): showReceiveSetting
        flag 17 (0x20000L): connHolder
        flag 18 (0x40000L): null
    flag mapping end*/
}
