/*
 * Binds the UDP server screen's views to the LiveData held by a UdpServerHolder, in both
 * directions. Holder values reach views through executeBindings, which runs only the update blocks
 * whose bits are set in mDirtyFlags. invalidateAll, setConnHolder and the per-field change
 * handlers set those bits, and onFieldChange routes each observed LiveData slot to its handler.
 * User edits go back through the InverseBindingListener fields, which copy checkbox and text state
 * into the holder's MutableLiveData, while four click listeners reach holder actions through
 * _internalCallbackOnClick. Each of these paths reads mConnHolder and does nothing for that holder
 * when it is null, and mDirtyFlags is only read or written while holding the instance lock.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolder;
import cn.wandersnail.universaldebugging.ui.net.udp.UdpServerHolder;

/**
 * Implementing ClickCallbackHandler lets the four click listeners built in the constructor share
 * one dispatch method, _internalCallbackOnClick, which tells them apart by the numeric id each was
 * created with.
 */
public class UdpServerActivityBindingImpl extends UdpServerActivityBinding implements ViewClickCallback.ClickCallbackHandler {

    /**
     * No included layouts are declared, so mapBindings gets null here and every slot is filled
     * from this layout's own view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array for views that are found by id; slots
     * 22 to 37 are filled this way, and the constructor casts each slot to the type it expects.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // Numbering starts at 22 because slots 0 to 21 are taken by the root and the views cast
        // first in the constructor; a repeated or shifted slot here would make a constructor cast
        // read the wrong view.
        sViewIdMap.put(ResourceIds.Id.appBar, 22);
        sViewIdMap.put(ResourceIds.Id.toolbar, 23);
        sViewIdMap.put(ResourceIds.Id.layoutReceiveSetting, 24);
        sViewIdMap.put(ResourceIds.Id.ivFullScreen, 25);
        sViewIdMap.put(ResourceIds.Id.countGuideline, 26);
        sViewIdMap.put(ResourceIds.Id.recIndicator, 27);
        sViewIdMap.put(ResourceIds.Id.tvRecColon, 28);
        sViewIdMap.put(ResourceIds.Id.sendIndicator, 29);
        sViewIdMap.put(ResourceIds.Id.tvSendColon, 30);
        sViewIdMap.put(ResourceIds.Id.layoutWrite, 31);
        sViewIdMap.put(ResourceIds.Id.writeDivider, 32);
        sViewIdMap.put(ResourceIds.Id.layoutValue, 33);
        sViewIdMap.put(ResourceIds.Id.layoutWriteSettings, 34);
        sViewIdMap.put(ResourceIds.Id.layoutEncoding, 35);
        sViewIdMap.put(ResourceIds.Id.tvDelay, 36);
        // lv takes slot 37, the highest one, which is why the public constructor asks mapBindings
        // for 38 slots; adding a view here means raising that count to stay one above the top
        // slot.
        sViewIdMap.put(ResourceIds.Id.lv, 37);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Held from slot 21; its only binding is the click listener with id 4, which dismisses the
     * log-selection tip through the holder.
     */
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView logSelectionTipView;
    /**
     * Held from slot 4 and bound both ways to the holder's showWrite value: executeBindings sets
     * its checked state under mask 0x60100, and showWriteChangedListener copies user changes back.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox showWriteCheckBox;
    /**
     * Held from slot 7; only its rotation is bound, 180 degrees when the receive settings are
     * shown and 0 otherwise, set under mask 0x70000.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView receiveSettingArrow;
    /**
     * Despite its name, this listener copies chkAutoScroll's checked state into the holder's
     * autoScroll LiveData. That setValue comes back through onAutoScrollChanged as bit 0x800, and
     * executeBindings then calls setChecked with the same value, which ends the round trip. When
     * no holder is bound, or its autoScroll is null, the change is dropped and the box keeps the
     * state the user gave it.
     */
    private InverseBindingListener receiveSettingChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = chkAutoScroll.isChecked();
            // localize variables for thread safety
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder.getAutoScroll()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> connHolderAutoScroll = null;
            // connHolder
            UdpServerHolder connHolder = mConnHolder;
            // connHolder.getAutoScroll() != null
            boolean connHolderGetAutoScrollJavaLangObjectNull = false;



            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderAutoScroll = connHolder.getAutoScroll();

                connHolderGetAutoScrollJavaLangObjectNull = (connHolderAutoScroll) != (null);
                if (connHolderGetAutoScrollJavaLangObjectNull) {




                    connHolderAutoScroll.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies chkLoop's checked state into the holder's loopWrite LiveData; the echo arrives as bit
     * 0x20 and is written back to chkLoop under mask 0x60020. A change made before a holder is
     * bound is dropped.
     */
    private InverseBindingListener loopWriteChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = chkLoop.isChecked();
            // localize variables for thread safety
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder.getLoopWrite()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> connHolderLoopWrite = null;
            // connHolder
            UdpServerHolder connHolder = mConnHolder;
            // connHolder.getLoopWrite() != null
            boolean connHolderGetLoopWriteJavaLangObjectNull = false;



            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderLoopWrite = connHolder.getLoopWrite();

                connHolderGetLoopWriteJavaLangObjectNull = (connHolderLoopWrite) != (null);
                if (connHolderGetLoopWriteJavaLangObjectNull) {




                    connHolderLoopWrite.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies chkShowTimestamp's checked state into the holder's showTimestamp LiveData; the echo
     * arrives as bit 0x1 and is applied to the same box under mask 0x60001.
     */
    private InverseBindingListener showTimestampChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = chkShowTimestamp.isChecked();
            // localize variables for thread safety
            // connHolder.getShowTimestamp() != null
            boolean connHolderGetShowTimestampJavaLangObjectNull = false;
            // connHolder.getShowTimestamp()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> connHolderShowTimestamp = null;
            // connHolder
            UdpServerHolder connHolder = mConnHolder;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;



            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderShowTimestamp = connHolder.getShowTimestamp();

                connHolderGetShowTimestampJavaLangObjectNull = (connHolderShowTimestamp) != (null);
                if (connHolderGetShowTimestampJavaLangObjectNull) {




                    connHolderShowTimestamp.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs after each text change in etAsciiValue, so every keystroke stores the full current text
     * in the holder's asciiContent. The echo arrives as bit 0x400 and executeBindings calls
     * setText with the text the field already holds.
     */
    private InverseBindingListener asciiContentChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAsciiValue);
            // localize variables for thread safety
            // connHolder.getAsciiContent()
            androidx.lifecycle.MutableLiveData<java.lang.String> connHolderAsciiContent = null;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder
            UdpServerHolder connHolder = mConnHolder;
            // connHolder.getAsciiContent() != null
            boolean connHolderGetAsciiContentJavaLangObjectNull = false;



            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderAsciiContent = connHolder.getAsciiContent();

                connHolderGetAsciiContentJavaLangObjectNull = (connHolderAsciiContent) != (null);
                if (connHolderGetAsciiContentJavaLangObjectNull) {




                    connHolderAsciiContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores etDelay's text unparsed in the holder's writeDelay LiveData, so typing 100 stores the
     * string "100" and any other entry is stored as typed; converting it to a number is left to
     * whatever reads writeDelay.
     */
    private InverseBindingListener writeDelayChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDelay);
            // localize variables for thread safety
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder.getWriteDelay()
            androidx.lifecycle.MutableLiveData<java.lang.String> connHolderWriteDelay = null;
            // connHolder
            UdpServerHolder connHolder = mConnHolder;
            // connHolder.getWriteDelay() != null
            boolean connHolderGetWriteDelayJavaLangObjectNull = false;



            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderWriteDelay = connHolder.getWriteDelay();

                connHolderGetWriteDelayJavaLangObjectNull = (connHolderWriteDelay) != (null);
                if (connHolderGetWriteDelayJavaLangObjectNull) {




                    connHolderWriteDelay.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etFilter's text into the holder's filterKeyword after each edit; the echo arrives as
     * bit 0x2000 and is written back to etFilter under mask 0x62000.
     */
    private InverseBindingListener filterKeywordChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFilter);
            // localize variables for thread safety
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder.getFilterKeyword()
            androidx.lifecycle.MutableLiveData<java.lang.String> connHolderFilterKeyword = null;
            // connHolder
            UdpServerHolder connHolder = mConnHolder;
            // connHolder.getFilterKeyword() != null
            boolean connHolderGetFilterKeywordJavaLangObjectNull = false;



            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderFilterKeyword = connHolder.getFilterKeyword();

                connHolderGetFilterKeywordJavaLangObjectNull = (connHolderFilterKeyword) != (null);
                if (connHolderGetFilterKeywordJavaLangObjectNull) {




                    connHolderFilterKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etHexValue's text into the holder's hexContent after each edit. This watcher stays
     * attached even while writeEncoding hides etHexValue, so both the hex and ASCII contents are
     * kept in the holder independently.
     */
    private InverseBindingListener hexContentChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHexValue);
            // localize variables for thread safety
            // connHolder.getHexContent()
            androidx.lifecycle.MutableLiveData<java.lang.String> connHolderHexContent = null;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder
            UdpServerHolder connHolder = mConnHolder;
            // connHolder.getHexContent() != null
            boolean connHolderGetHexContentJavaLangObjectNull = false;



            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderHexContent = connHolder.getHexContent();

                connHolderGetHexContentJavaLangObjectNull = (connHolderHexContent) != (null);
                if (connHolderGetHexContentJavaLangObjectNull) {




                    connHolderHexContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies showWriteCheckBox's checked state into the holder's showWrite LiveData; the echo
     * arrives as bit 0x100 and is applied under mask 0x60100.
     */
    private InverseBindingListener showWriteChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = showWriteCheckBox.isChecked();
            // localize variables for thread safety
            // connHolder.getShowWrite()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> connHolderShowWrite = null;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder
            UdpServerHolder connHolder = mConnHolder;
            // connHolder.getShowWrite() != null
            boolean connHolderGetShowWriteJavaLangObjectNull = false;



            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderShowWrite = connHolder.getShowWrite();

                connHolderGetShowWriteJavaLangObjectNull = (connHolderShowWrite) != (null);
                if (connHolderGetShowWriteJavaLangObjectNull) {




                    connHolderShowWrite.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener receiveSettingClickListener;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener writeSettingClickListener;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener writeClickListener;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener dismissTipClickListener;

    /**
     * mapBindings walks root and fills a 38-slot array, using the tagged views for slots 0 to 21
     * and sViewIdMap for slots 22 to 37; the private constructor then casts those slots to typed
     * fields.
     */
    public UdpServerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewIdMap));
    }
    /**
     * Receives the already-filled slots, hands most of them to the superclass constructor, keeps
     * four for its own fields, builds the click listeners, and finally schedules the first full
     * binding.
     */
    private UdpServerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of observed slots, matching the LiveData indexes 0 to 16 passed to
        // updateLiveDataRegistration and the cases in onFieldChange; adding an observed LiveData
        // means raising this count together with a new case, a new handler and a new dirty bit.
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
        // Each view that takes part in a binding has its tag cleared here once it is held in a
        // field, so that tag slot is left empty.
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
        // The four views kept only by this class come from slots 0, 21, 4 and 7, the root and
        // three views cast here rather than in the superclass call.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logSelectionTipView = (cn.wandersnail.widget.textview.RoundTextView) bindings[21];
        this.logSelectionTipView.setTag(null);
        this.showWriteCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.showWriteCheckBox.setTag(null);
        this.receiveSettingArrow = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.receiveSettingArrow.setTag(null);
        this.tvFailCount.setTag(null);
        this.tvReceiveData.setTag(null);
        this.tvShowEncoding.setTag(null);
        this.tvSuccessCount.setTag(null);
        this.tvWriteEncoding.setTag(null);
        // Links the root view to this binding object, so the binding can later be looked up from
        // its root view.
        setRootTag(root);
        // listeners
        receiveSettingClickListener = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        // Together with the listener above, ids 1 to 4 are the sourceId values
        // _internalCallbackOnClick switches on: 1 for layoutCount, 2 for ivWriteIndicator, 3 for
        // btnWrite and 4 for logSelectionTipView. The listeners are final and are attached only in
        // the 0x40000 branch of executeBindings.
        writeSettingClickListener = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 2);
        writeClickListener = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 3);
        dismissTipClickListener = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 4);
        // Comes last, after every field and listener is assigned, because the first full pass it
        // schedules attaches those listeners and reads every view field.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 18 alone rather than adding it. Every mask in executeBindings
     * includes 0x40000, so one pass refreshes every view and re-registers every LiveData, and only
     * this bit attaches listeners. Example: right after construction mDirtyFlags is 0x40000, and
     * 0x40000 & 0x60001 is nonzero, so the timestamp block runs although no LiveData changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * True while any bit waits in mDirtyFlags; bits are cleared only when executeBindings takes
     * its snapshot, so this stays true between a change and the next pass.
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
     * Only variable id 6, the connHolder variable, is accepted; any other id returns false so the
     * caller knows this binding has no such variable. A value of another type for id 6 fails the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: connHolder
        if (6 == variableId) {
            setConnHolder((UdpServerHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the holder before setting bit 0x20000 under the lock, and executeBindings reads
     * mConnHolder after taking its snapshot under the same lock, so a pass that sees the bit sees
     * this holder. Bit 17 is in every value mask, so the next pass re-reads all 17 LiveData and
     * moves each observer to the new holder; passing null unregisters them and leaves boxes
     * unchecked and text fields cleared.
     */
    @Override
    public void setConnHolder(@Nullable UdpServerHolder ConnHolder) {
        this.mConnHolder = ConnHolder;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes, with localFieldId being the slot given to
     * updateLiveDataRegistration; each case sets bit 1 << localFieldId, e.g. slot 7,
     * receivedBytes, sets 0x80. The slot numbers here and in executeBindings must stay in step.
     * Returning true asks for a rebind, and an unknown slot returns false.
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
     * Only fieldId 0, the whole-value change that LiveData reports, sets a bit; any other id
     * changes nothing and returns false. Every handler below follows this pattern with its own
     * bit; this one's bit 0x1 refreshes chkShowTimestamp.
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
     * Bit 0x2 makes the next pass reload hexContent and reset etHexValue's text.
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
     * Bit 0x4 makes the next pass reformat tvSuccessCount from the write success count.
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
     * Bit 0x8 makes the next pass recompute the write indicator's rotation.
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
     * Bit 0x10 makes the next pass copy showEncoding into tvShowEncoding.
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
     * Bit 0x20 makes the next pass reload loopWrite and apply it to chkLoop.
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
     * Bit 0x40 makes the next pass recompute layoutToEnterLogSelectTip's visibility.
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
     * Bit 0x80 makes the next pass rewrite tvReceiveData with the received byte count.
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
     * Bit 0x100 makes the next pass reload showWrite and apply it to showWriteCheckBox.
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
     * Bit 0x200 makes the next pass reformat tvFailCount from the write failure count.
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
     * Bit 0x400 makes the next pass reload asciiContent into etAsciiValue.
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
     * Bit 0x800 makes the next pass reload autoScroll and apply it to chkAutoScroll.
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
     * Bit 0x1000 makes the next pass redo btnWrite's enabled state and the two icon tints.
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
     * Bit 0x2000 makes the next pass reload filterKeyword into etFilter.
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
     * Bit 0x4000 makes the next pass redo which value field is visible and tvWriteEncoding's text.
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
     * Bit 0x8000 makes the next pass reload writeDelay into etDelay.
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
     * Bit 0x10000 makes the next pass recompute receiveSettingArrow's rotation.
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
     * Works in two phases: first each dirty slot re-registers its LiveData and computes a value,
     * then only views whose mask matches are written. Each mask is the slot bit plus 0x20000 for a
     * new holder and 0x40000 for a full rebind, e.g. 0x60080 for receivedBytes. Clean slots get
     * default values, but those never reach a view because the second phase tests the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a LiveData change arriving
        // during this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectionHolder connHolder = mConnHolder;
        boolean loopWriteChecked;
        int logSelectionTipVisibility;
        String filterKeyword;
        int fastSendTint;
        int historyTint;
        int hexValueVisibility;
        String failCountText;
        String asciiContent;
        String receivedBytesText;
        String successCountText;
        String showEncoding;
        int asciiValueVisibility;
        String writeDelay;
        String writeEncoding;
        boolean showTimestampChecked;
        int writeIndicatorRotation;
        boolean autoScrollChecked;
        String hexContent;
        boolean canWrite;
        int receiveSettingRotation;
        boolean showWriteChecked;
        // 0x7ffff covers bits 0 to 18, every bit listed in the flag mapping.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            if ((dirtyFlags & 0x60001L) != 0) {
                // updateLiveDataRegistration(0, ...) makes slot 0 observe this LiveData in place
                // of any earlier one, or stop observing when it is null. safeUnbox turns a null
                // Boolean into false, so a missing value leaves the box unchecked.
                LiveData<Boolean> showTimestampData = connHolder != null ? connHolder.getShowTimestamp() : null;
                updateLiveDataRegistration(0, showTimestampData);
                showTimestampChecked = ViewDataBinding.safeUnbox(showTimestampData != null ? showTimestampData.getValue() : null);
            } else {
                showTimestampChecked = false;
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                LiveData<String> hexContentData = connHolder != null ? connHolder.getHexContent() : null;
                updateLiveDataRegistration(1, hexContentData);
                hexContent = hexContentData != null ? hexContentData.getValue() : null;
            } else {
                hexContent = null;
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                LiveData<Integer> writeSuccessBytesData = connHolder != null ? connHolder.getWriteSuccessBytes() : null;
                updateLiveDataRegistration(2, writeSuccessBytesData);
                Integer writeSuccessBytes = writeSuccessBytesData != null ? writeSuccessBytesData.getValue() : null;
                // The count is passed as the argument of the success count pattern from
                // tvSuccessCount's resources, so a count of 42 yields that pattern with 42 filled
                // in.
                successCountText = tvSuccessCount.getResources().getString(ResourceIds.Strings.success_count_pattern_1arg, writeSuccessBytes);
            } else {
                successCountText = null;
            }
            long showWriteSettingDirty = dirtyFlags & 0x60008L;
            if (showWriteSettingDirty != 0) {
                LiveData<Boolean> showWriteSettingData = connHolder != null ? connHolder.getShowWriteSetting() : null;
                updateLiveDataRegistration(3, showWriteSettingData);
                boolean showWriteSetting = ViewDataBinding.safeUnbox(showWriteSettingData != null ? showWriteSettingData.getValue() : null);
                if (showWriteSettingDirty != 0) {
                    dirtyFlags |= showWriteSetting ? 0x400000L : 0x200000L;
                }
                // Open write settings leave the indicator at 0 degrees and closed ones turn it
                // 180, the reverse of the receive arrow below.
                writeIndicatorRotation = showWriteSetting ? 0 : 180;
            } else {
                writeIndicatorRotation = 0;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                LiveData<String> showEncodingData = connHolder != null ? connHolder.getShowEncoding() : null;
                updateLiveDataRegistration(4, showEncodingData);
                showEncoding = showEncodingData != null ? showEncodingData.getValue() : null;
            } else {
                showEncoding = null;
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                LiveData<Boolean> loopWriteData = connHolder != null ? connHolder.getLoopWrite() : null;
                updateLiveDataRegistration(5, loopWriteData);
                loopWriteChecked = ViewDataBinding.safeUnbox(loopWriteData != null ? loopWriteData.getValue() : null);
            } else {
                loopWriteChecked = false;
            }
            long showLogSelectionTipDirty = dirtyFlags & 0x60040L;
            if (showLogSelectionTipDirty != 0) {
                LiveData<Boolean> showLogSelectionTipData = connHolder != null ? connHolder.getShowLogSelectionTip() : null;
                updateLiveDataRegistration(6, showLogSelectionTipData);
                boolean showLogSelectionTip = ViewDataBinding.safeUnbox(showLogSelectionTipData != null ? showLogSelectionTipData.getValue() : null);
                if (showLogSelectionTipDirty != 0) {
                    dirtyFlags |= showLogSelectionTip ? 0x40000000L : 0x20000000L;
                }
                // The tip is shown only for true; false or a null value gives GONE, which also
                // removes it from layout.
                logSelectionTipVisibility = showLogSelectionTip ? View.VISIBLE : View.GONE;
            } else {
                logSelectionTipVisibility = 0;
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                LiveData<Integer> receivedBytesData = connHolder != null ? connHolder.getReceivedBytes() : null;
                updateLiveDataRegistration(7, receivedBytesData);
                // Concatenating with an empty string gives the count as decimal text, e.g. 1024
                // becomes "1024".
                receivedBytesText = "" + String.valueOf(receivedBytesData != null ? receivedBytesData.getValue() : null);
            } else {
                receivedBytesText = null;
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                LiveData<Boolean> showWriteData = connHolder != null ? connHolder.getShowWrite() : null;
                updateLiveDataRegistration(8, showWriteData);
                showWriteChecked = ViewDataBinding.safeUnbox(showWriteData != null ? showWriteData.getValue() : null);
            } else {
                showWriteChecked = false;
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                LiveData<Integer> writeFailBytesData = connHolder != null ? connHolder.getWriteFailBytes() : null;
                updateLiveDataRegistration(9, writeFailBytesData);
                Integer writeFailBytes = writeFailBytesData != null ? writeFailBytesData.getValue() : null;
                failCountText = tvFailCount.getResources().getString(ResourceIds.Strings.failed_count_pattern_1arg, writeFailBytes);
            } else {
                failCountText = null;
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                LiveData<String> asciiContentData = connHolder != null ? connHolder.getAsciiContent() : null;
                updateLiveDataRegistration(10, asciiContentData);
                asciiContent = asciiContentData != null ? asciiContentData.getValue() : null;
            } else {
                asciiContent = null;
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                LiveData<Boolean> autoScrollData = connHolder != null ? connHolder.getAutoScroll() : null;
                updateLiveDataRegistration(11, autoScrollData);
                autoScrollChecked = ViewDataBinding.safeUnbox(autoScrollData != null ? autoScrollData.getValue() : null);
            } else {
                autoScrollChecked = false;
            }
            long canWriteDirty = dirtyFlags & 0x61000L;
            // canWrite drives three views at once: btnWrite's enabled state, and ivFastSend and
            // ivHistory tinted blue when writing is possible and gray when not. The colors are
            // resolved here against each view's own resources, so the write phase only wraps them.
            if (canWriteDirty != 0) {
                LiveData<Boolean> canWriteData = connHolder != null ? connHolder.getCanWrite() : null;
                updateLiveDataRegistration(12, canWriteData);
                canWrite = ViewDataBinding.safeUnbox(canWriteData != null ? canWriteData.getValue() : null);
                dirtyFlags = canWriteDirty != 0 ? dirtyFlags | (canWrite ? 0x4100000L : 0x2080000L) : dirtyFlags;
                if (canWrite) {
                    fastSendTint = ViewDataBinding.getColorFromResource(ivFastSend, ResourceIds.Color2.app_color_blue);
                } else {
                    fastSendTint = ViewDataBinding.getColorFromResource(ivFastSend, ResourceIds.Color2.gray);
                }
                if (canWrite) {
                    historyTint = ViewDataBinding.getColorFromResource(ivHistory, ResourceIds.Color2.app_color_blue);
                } else {
                    historyTint = ViewDataBinding.getColorFromResource(ivHistory, ResourceIds.Color2.gray);
                }
            } else {
                fastSendTint = 0;
                historyTint = 0;
                canWrite = false;
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                LiveData<String> filterKeywordData = connHolder != null ? connHolder.getFilterKeyword() : null;
                updateLiveDataRegistration(13, filterKeywordData);
                filterKeyword = filterKeywordData != null ? filterKeywordData.getValue() : null;
            } else {
                filterKeyword = null;
            }
            long writeEncodingDirty = dirtyFlags & 0x64000L;
            if (writeEncodingDirty != 0) {
                LiveData<String> writeEncodingData = connHolder != null ? connHolder.getWriteEncoding() : null;
                updateLiveDataRegistration(14, writeEncodingData);
                writeEncoding = writeEncodingData != null ? writeEncodingData.getValue() : null;
                // Only the exact lowercase string "hex" picks hex entry; calling equals on the
                // literal means a null encoding counts as ASCII. The two visibilities are computed
                // as opposites, so after this block one of etHexValue and etAsciiValue is VISIBLE
                // and the other GONE.
                boolean hexEncoding = "hex".equals(writeEncoding);
                if (writeEncodingDirty != 0) {
                    dirtyFlags |= hexEncoding ? 0x1000000L : 0x800000L;
                }
                hexValueVisibility = hexEncoding ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x64000L) != 0) {
                    dirtyFlags |= !hexEncoding ? 0x100000000L : 0x80000000L;
                }
                asciiValueVisibility = hexEncoding ? View.GONE : View.VISIBLE;
            } else {
                writeEncoding = null;
                hexValueVisibility = 0;
                asciiValueVisibility = 0;
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                LiveData<String> writeDelayData = connHolder != null ? connHolder.getWriteDelay() : null;
                updateLiveDataRegistration(15, writeDelayData);
                // The delay string goes to etDelay as stored, without any number check.
                writeDelay = writeDelayData != null ? writeDelayData.getValue() : null;
            } else {
                writeDelay = null;
            }
            long showReceiveSettingDirty = dirtyFlags & 0x70000L;
            if (showReceiveSettingDirty != 0) {
                LiveData<Boolean> showReceiveSettingData = connHolder != null ? connHolder.getShowReceiveSetting() : null;
                updateLiveDataRegistration(16, showReceiveSettingData);
                boolean showReceiveSetting = ViewDataBinding.safeUnbox(showReceiveSettingData != null ? showReceiveSettingData.getValue() : null);
                if (showReceiveSettingDirty != 0) {
                    dirtyFlags |= showReceiveSetting ? 0x10000000L : 0x8000000L;
                }
                // Open receive settings turn the arrow 180 degrees and closed ones leave it at 0.
                receiveSettingRotation = showReceiveSetting ? 180 : 0;
            } else {
                receiveSettingRotation = 0;
            }
        } else {
            // With no dirty bit, these defaults only give every local a value; each view write
            // below is masked, so none of them runs.
            writeEncoding = null;
            writeDelay = null;
            filterKeyword = null;
            asciiContent = null;
            canWrite = false;
            autoScrollChecked = false;
            showTimestampChecked = false;
            asciiValueVisibility = 0;
            hexContent = null;
            writeIndicatorRotation = 0;
            loopWriteChecked = false;
            logSelectionTipVisibility = 0;
            receiveSettingRotation = 0;
            showWriteChecked = false;
            hexValueVisibility = 0;
            failCountText = null;
            fastSendTint = 0;
            historyTint = 0;
            receivedBytesText = null;
            successCountText = null;
            showEncoding = null;
        }
        // The enabled state and both tints are updated together under the canWrite mask.
        // setImageTintList exists from API 21, so older devices keep the icons' layout tint while
        // btnWrite still follows canWrite.
        if ((dirtyFlags & 0x61000L) != 0) {
            this.btnWrite.setEnabled(canWrite);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.ivFastSend.setImageTintList(Converters.convertColorToColorStateList(fastSendTint));
                this.ivHistory.setImageTintList(Converters.convertColorToColorStateList(historyTint));
            }
        }
        // Listeners are attached only on a full rebind, not when the holder changes, since each
        // reads mConnHolder at event time. The null arguments install no plain checked-change
        // listener and no before or on-change text hooks, so only the inverse listeners run.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.btnWrite.setOnClickListener(this.writeClickListener);
            CompoundButtonBindingAdapter.setListeners(this.chkAutoScroll, null, receiveSettingChangedListener);
            CompoundButtonBindingAdapter.setListeners(this.chkLoop, null, loopWriteChangedListener);
            CompoundButtonBindingAdapter.setListeners(this.chkShowTimestamp, null, showTimestampChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.etAsciiValue, null, null, null, asciiContentChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.etDelay, null, null, null, writeDelayChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.etFilter, null, null, null, filterKeywordChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.etHexValue, null, null, null, hexContentChangedListener);
            this.ivWriteIndicator.setOnClickListener(this.writeSettingClickListener);
            this.layoutCount.setOnClickListener(this.receiveSettingClickListener);
            this.logSelectionTipView.setOnClickListener(this.dismissTipClickListener);
            CompoundButtonBindingAdapter.setListeners(this.showWriteCheckBox, null, showWriteChangedListener);
        }
        // setChecked changes the box only when its state differs, so echoing a value the user just
        // set does not fire the inverse listener again.
        if ((dirtyFlags & 0x60800L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chkAutoScroll, autoScrollChecked);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chkLoop, loopWriteChecked);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chkShowTimestamp, showTimestampChecked);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            // setText compares with the field's current text before replacing it, so the echo of a
            // keystroke does not rewrite the field.
            TextViewBindingAdapter.setText(this.etAsciiValue, asciiContent);
        }
        // Visibility of both value fields and the encoding label are set in one step, so the label
        // never names one encoding while the other field is showing.
        if ((dirtyFlags & 0x64000L) != 0) {
            this.etAsciiValue.setVisibility(asciiValueVisibility);
            this.etHexValue.setVisibility(hexValueVisibility);
            TextViewBindingAdapter.setText(this.tvWriteEncoding, writeEncoding);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            TextViewBindingAdapter.setText(this.etDelay, writeDelay);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            TextViewBindingAdapter.setText(this.etFilter, filterKeyword);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            TextViewBindingAdapter.setText(this.etHexValue, hexContent);
        }
        // Rotation is set only on API 11 and above, where setRotation exists.
        if ((dirtyFlags & 0x60008L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.ivWriteIndicator.setRotation(writeIndicatorRotation);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            // layoutToEnterLogSelectTip is shown or hidden here, while the tip's click listener
            // stays attached.
            this.layoutToEnterLogSelectTip.setVisibility(logSelectionTipVisibility);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.showWriteCheckBox, showWriteChecked);
        }
        // Uses the receive-setting mask 0x70000, bit 16 with the holder and full-rebind bits.
        if ((dirtyFlags & 0x70000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.receiveSettingArrow.setRotation(receiveSettingRotation);
        }
        // The formatted failure count from the pattern string is shown here.
        if ((dirtyFlags & 0x60200L) != 0) {
            TextViewBindingAdapter.setText(this.tvFailCount, failCountText);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            // The received byte count text is written here.
            TextViewBindingAdapter.setText(this.tvReceiveData, receivedBytesText);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            TextViewBindingAdapter.setText(this.tvShowEncoding, showEncoding);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            TextViewBindingAdapter.setText(this.tvSuccessCount, successCountText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each ViewClickCallback was given in the constructor; an id outside 1
        // to 4 falls through and does nothing. Each case reads mConnHolder once and ignores the
        // click when no holder is bound.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // connHolder != null
                boolean connHolderJavaLangObjectNull = false;
                // connHolder
                UdpServerHolder connHolder = mConnHolder;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {


                    // Reached from a click on layoutCount.
                    connHolder.toggleReceiveSettingView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // connHolder != null
                boolean connHolderJavaLangObjectNull = false;
                // connHolder
                UdpServerHolder connHolder = mConnHolder;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {


                    // Reached from a click on ivWriteIndicator.
                    connHolder.toggleWriteSettingView();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // connHolder != null
                boolean connHolderJavaLangObjectNull = false;
                // connHolder
                UdpServerHolder connHolder = mConnHolder;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {


                    // Reached from btnWrite, which executeBindings disables whenever canWrite is
                    // false or missing, so this call normally comes only while the holder reports
                    // it can write.
                    connHolder.write();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // connHolder != null
                boolean connHolderJavaLangObjectNull = false;
                // connHolder
                UdpServerHolder connHolder = mConnHolder;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {


                    // Reached from a click on logSelectionTipView.
                    connHolder.dismissLogSelectionTip();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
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
    //end
}
