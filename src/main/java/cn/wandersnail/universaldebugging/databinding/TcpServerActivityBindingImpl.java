/*
 * Binds the TCP server screen's views to one TcpServerHolder and keeps the two in step in both
 * directions. Each of eighteen LiveData values on the holder is observed under a local field id
 * from 0 to 17, and a change sets the matching bit in mDirtyFlags. executeBindings later takes
 * those bits and pushes only the affected values into views. Two more bits mean "new holder"
 * (0x40000) and "full refresh" (0x80000); the full refresh also attaches listeners. Checkbox and
 * text listeners write user edits back into the matching MutableLiveData, and four click callbacks
 * reach holder methods through _internalCallbackOnClick.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the views the parent binding does not keep, the inverse-binding listeners, the click
 * callbacks and the dirty-bit bookkeeping. It is also the ClickCallbackHandler passed to each
 * ViewClickCallback. The dirty bits are read and written under the binding's own monitor, because
 * LiveData changes, setConnHolder and executeBindings can each touch them.
 */
public class TcpServerActivityBindingImpl extends TcpServerActivityBinding implements cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback.ClickCallbackHandler {

    /**
     * The layout has no included layouts, so mapBindings gets null here and fills slots only from
     * this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that mapBindings locates by id.
     * Only the public constructor reads this table, through mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 23 to 40 come after the slots 0 to 22 that the constructor reads for bound views.
        // The array therefore needs 41 entries, the size passed to mapBindings.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.appBar, 23);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.toolbar, 24);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutReceiveSetting, 25);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.ivFullScreen, 26);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.countGuideline, 27);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.recIndicator, 28);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvRecColon, 29);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.sendIndicator, 30);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvSendColon, 31);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutWrite, 32);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.writeDivider, 33);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutValue, 34);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutWriteSettings, 35);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutClients, 36);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvClientsLabel, 37);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.layoutEncoding, 38);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvDelay, 39);
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.lv, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Set from slot 22. Its only binding is a click listener, mCallback4, which ends in
     * dismissLogSelectionTip on the holder.
     */
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView22;
    /**
     * Set from slot 4. Its checked state is two-way bound to showWrite: executeBindings sets it
     * under mask 0xc0200, and mboundView4androidCheckedAttrChanged writes user taps back.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView4;
    /**
     * Set from slot 7. Only its rotation is bound: 180 degrees when showReceiveSetting is true,
     * and 0 when it is false or null.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    /**
     * Source id 3, attached to writeButton. A click reaches case 3 of _internalCallbackOnClick and
     * calls write() on the holder.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 2, attached to writeIndicatorIcon. A click reaches case 2, which calls
     * toggleWriteSettingView.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 4, attached to mboundView22. A click reaches case 4, which calls
     * dismissLogSelectionTip.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 1, attached to countLayout. A click reaches case 1, which calls
     * toggleReceiveSettingView.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener autoScrollandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each checked change of autoScrollCheckBox, once executeBindings has attached it
        // in the full-refresh pass. It copies the box's state into autoScroll on the current
        // holder. mConnHolder is read once into a local, so the null check and the write use the
        // same holder even if setConnHolder runs in between. The local is typed ConnectionHolder
        // while mConnHolder holds a TcpServerHolder, so TcpServerHolder must be assignable to
        // ConnectionHolder.
        @Override
        public void onChange() {
            // Inverse of connHolder.autoScroll
            //         is connHolder.autoScroll = (java.lang.Boolean) callbackArg_0
            boolean callbackArg_0 = autoScrollCheckBox.isChecked();
            // localize variables for thread safety
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder.autoScroll != null
            boolean connHolderAutoScrollJavaLangObjectNull = false;
            // connHolder.autoScroll
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> connHolderAutoScroll = null;
            // connHolder
            cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;


            // With no holder yet, or a null autoScroll LiveData, the change is dropped. The box
            // then shows a state the holder does not have until a later bind overwrites it.
            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderAutoScroll = connHolder.getAutoScroll();

                connHolderAutoScrollJavaLangObjectNull = (connHolderAutoScroll) != (null);
                if (connHolderAutoScrollJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, and checked-change
                    // callbacks arrive there. The new value comes back through onAutoScrollChanged
                    // as bit 0x1000. setChecked then finds the box already in that state and
                    // leaves it alone.
                    connHolderAutoScroll.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for loopToggle. On each checked change it copies the toggle's state into
     * loopWrite on the current holder. It does nothing when the holder or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener loopWriteandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of connHolder.loopWrite
            //         is connHolder.loopWrite = (java.lang.Boolean) callbackArg_0
            boolean callbackArg_0 = loopToggle.isChecked();
            // localize variables for thread safety
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder.loopWrite != null
            boolean connHolderLoopWriteJavaLangObjectNull = false;
            // connHolder.loopWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> connHolderLoopWrite = null;
            // connHolder
            cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;


            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                // getLoopWrite is called again on every change rather than kept from an earlier
                // call, so the write always goes to the LiveData the holder returns now.
                connHolderLoopWrite = connHolder.getLoopWrite();

                connHolderLoopWriteJavaLangObjectNull = (connHolderLoopWrite) != (null);
                if (connHolderLoopWriteJavaLangObjectNull) {




                    // The primitive is autoboxed to a Boolean for MutableLiveData<Boolean>. The
                    // update comes back as bit 0x40 through onLoopWriteChanged, and the rebind
                    // then calls setChecked on loopToggle with the same value.
                    connHolderLoopWrite.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for showTimestampCheckBox. It writes the box's checked state into
     * showTimestamp, whose bit is 0x1, the lowest in the dirty mask.
     */
    private androidx.databinding.InverseBindingListener showTimestampandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of connHolder.showTimestamp
            //         is connHolder.showTimestamp = (java.lang.Boolean) callbackArg_0
            boolean callbackArg_0 = showTimestampCheckBox.isChecked();
            // localize variables for thread safety
            // connHolder.showTimestamp != null
            boolean connHolderShowTimestampJavaLangObjectNull = false;
            // connHolder.showTimestamp
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> connHolderShowTimestamp = null;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder
            cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;


            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                // showTimestamp is local field 0. A holder without this LiveData leaves the tap
                // unrecorded.
                connHolderShowTimestamp = connHolder.getShowTimestamp();

                connHolderShowTimestampJavaLangObjectNull = (connHolderShowTimestamp) != (null);
                if (connHolderShowTimestampJavaLangObjectNull) {




                    connHolderShowTimestamp.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for asciiValueEdit. It runs through the text watcher that setTextWatcher
     * installs, so it fires on every edit, not only when focus is lost.
     */
    private androidx.databinding.InverseBindingListener asciiValueEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of connHolder.asciiContent
            //         is connHolder.asciiContent = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(asciiValueEdit);
            // localize variables for thread safety
            // connHolder
            cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;
            // connHolder.asciiContent != null
            boolean connHolderAsciiContentJavaLangObjectNull = false;
            // connHolder.asciiContent
            androidx.lifecycle.MutableLiveData<java.lang.String> connHolderAsciiContent = null;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;


            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderAsciiContent = connHolder.getAsciiContent();

                connHolderAsciiContentJavaLangObjectNull = (connHolderAsciiContent) != (null);
                if (connHolderAsciiContentJavaLangObjectNull) {




                    // Each keystroke stores the whole current text in asciiContent, which raises
                    // bit 0x800. In the rebind that follows, TextViewBindingAdapter.setText finds
                    // the text unchanged and skips the EditText, so the cursor and selection stay
                    // where the user left them.
                    connHolderAsciiContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for delayEdit. The text is stored as typed in the String LiveData
     * writeDelay. It is not parsed, so empty or non-numeric input reaches the holder unchanged.
     */
    private androidx.databinding.InverseBindingListener delayEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of connHolder.writeDelay
            //         is connHolder.writeDelay = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(delayEdit);
            // localize variables for thread safety
            // connHolder.writeDelay != null
            boolean connHolderWriteDelayJavaLangObjectNull = false;
            // connHolder.writeDelay
            androidx.lifecycle.MutableLiveData<java.lang.String> connHolderWriteDelay = null;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder
            cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;


            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderWriteDelay = connHolder.getWriteDelay();

                connHolderWriteDelayJavaLangObjectNull = (connHolderWriteDelay) != (null);
                if (connHolderWriteDelayJavaLangObjectNull) {




                    // The echo comes back as bit 0x10000 under mask 0xd0000, which is 0xc0000 plus
                    // that bit.
                    connHolderWriteDelay.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for filterEdit. Each edit becomes the new filterKeyword. Bit 0x4000 then
     * makes executeBindings hand the same text back to filterEdit, and setText skips it because
     * the text has not changed.
     */
    private androidx.databinding.InverseBindingListener filterEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of connHolder.filterKeyword
            //         is connHolder.filterKeyword = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(filterEdit);
            // localize variables for thread safety
            // connHolder.filterKeyword != null
            boolean connHolderFilterKeywordJavaLangObjectNull = false;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder.filterKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> connHolderFilterKeyword = null;
            // connHolder
            cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;


            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderFilterKeyword = connHolder.getFilterKeyword();

                connHolderFilterKeywordJavaLangObjectNull = (connHolderFilterKeyword) != (null);
                if (connHolderFilterKeywordJavaLangObjectNull) {




                    connHolderFilterKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for hexValueEdit. The typed text is stored in hexContent as it is, with no
     * check here that it holds hex digits.
     */
    private androidx.databinding.InverseBindingListener hexValueEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of connHolder.hexContent
            //         is connHolder.hexContent = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hexValueEdit);
            // localize variables for thread safety
            // connHolder.hexContent
            androidx.lifecycle.MutableLiveData<java.lang.String> connHolderHexContent = null;
            // connHolder
            cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;
            // connHolder.hexContent != null
            boolean connHolderHexContentJavaLangObjectNull = false;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;


            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderHexContent = connHolder.getHexContent();

                connHolderHexContentJavaLangObjectNull = (connHolderHexContent) != (null);
                if (connHolderHexContentJavaLangObjectNull) {




                    // The write raises bit 0x4 through onHexContentChanged. hexValueEdit is only
                    // visible while writeEncoding equals "hex", but the listener stays attached
                    // either way.
                    connHolderHexContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for mboundView4. It writes that checkbox's state into showWrite, local
     * field 9, bit 0x200.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of connHolder.showWrite
            //         is connHolder.showWrite = (java.lang.Boolean) callbackArg_0
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            // connHolder.showWrite != null
            boolean connHolderShowWriteJavaLangObjectNull = false;
            // connHolder.showWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> connHolderShowWrite = null;
            // connHolder != null
            boolean connHolderJavaLangObjectNull = false;
            // connHolder
            cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;


            connHolderJavaLangObjectNull = (connHolder) != (null);
            if (connHolderJavaLangObjectNull) {


                connHolderShowWrite = connHolder.getShowWrite();

                connHolderShowWriteJavaLangObjectNull = (connHolderShowWrite) != (null);
                if (connHolderShowWriteJavaLangObjectNull) {




                    connHolderShowWrite.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the root's view tree and returns 41 slots holding the
     * views it found, placed by binding tag or by the id table above. The private constructor then
     * takes the views from those slots.
     */
    public TcpServerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 18, the number of LiveData fields observed under local ids 0 to 17, and hands the
     * parent its views by slot index. Each cast must match the view type in the layout, or it
     * throws ClassCastException.
     */
    private TcpServerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (com.google.android.material.appbar.AppBarLayout) bindings[23]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.ToggleButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ListView) bindings[40]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            );
        // The tags on these views were only needed so mapBindings could find them. Each is cleared
        // once the view is held in a field.
        this.autoScrollCheckBox.setTag(null);
        this.loopToggle.setTag(null);
        this.showTimestampCheckBox.setTag(null);
        this.asciiValueEdit.setTag(null);
        this.delayEdit.setTag(null);
        this.filterEdit.setTag(null);
        this.hexValueEdit.setTag(null);
        this.fastSendIcon.setTag(null);
        this.historyIcon.setTag(null);
        this.writeButton.setTag(null);
        this.writeIndicatorIcon.setTag(null);
        this.countLayout.setTag(null);
        this.logSelectTipLayout.setTag(null);
        // Slot 0 is the root layout. The three mboundView fields come from slots 22, 4 and 7,
        // which are views the parent binding does not hold.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView22 = (cn.wandersnail.widget.textview.RoundTextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.clientsText.setTag(null);
        this.failCountText.setTag(null);
        this.receiveDataText.setTag(null);
        this.showEncodingText.setTag(null);
        this.successCountText.setTag(null);
        this.writeEncodingText.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 3);
        // All four callbacks exist before invalidateAll runs, so any executeBindings pass that
        // attaches them finds them set. The numbers given here are the sourceId values
        // _internalCallbackOnClick switches on.
        mCallback2 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 2);
        mCallback4 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 4);
        mCallback1 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the full-refresh bit alone and
        // requests a rebind. That first pass attaches every listener and fills every view. If no
        // holder has been set by then, it fills them from a null holder.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x80000 alone is enough. Every mask executeBindings tests
     * contains 0x80000, so one bit reruns every block, including the listener block whose mask is
     * 0x80000 only.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is set until executeBindings has taken and cleared the bits.
     * The read happens under the same lock the writers use.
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
     * Only variable id 6, connHolder, is accepted. The cast throws ClassCastException for an
     * object that is not a TcpServerHolder, while null passes through and clears the holder. Any
     * other id returns false, so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the connHolder variable
        if (6 == variableId) {
            setConnHolder((cn.wandersnail.universaldebugging.ui.net.tcp.TcpServerHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the holder before raising bit 0x40000, so the rebind that follows reads the new one.
     * That bit is in all eighteen data masks, so every value is read again and every LiveData is
     * registered against the new holder. The listener block (mask 0x80000) does not run again.
     * notifyPropertyChanged(6) reports the change to anyone observing connHolder on this binding.
     */
    @Override
    public void setConnHolder(@Nullable cn.wandersnail.universaldebugging.ui.net.tcp.TcpServerHolder ConnHolder) {
        this.mConnHolder = ConnHolder;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called with the local id given to updateLiveDataRegistration when an observed LiveData
     * changes. This happens only while the binding observes LiveData, which needs a lifecycle
     * owner to be set. Each case casts to that field's LiveData type and sets a bit equal to 1
     * shifted left by the id; for example, id 5, showEncoding, gives 0x20. Returning true makes
     * the parent schedule a rebind. Ids outside 0 to 17 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowTimestampChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSelectedClientNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onHexContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onWriteSuccessBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onShowWriteSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onShowEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onLoopWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onShowLogSelectionTipChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onReceivedBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onShowWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onWriteFailBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onAsciiContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onAutoScrollChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onCanWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onFilterKeywordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onWriteEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onWriteDelayChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onShowReceiveSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onShowTimestampChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowTimestamp, int fieldId) {
        // A LiveData change arrives with fieldId 0, meaning the whole value changed. Any other
        // fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 later feeds clientsText under mask 0xc0002.
     */
    private boolean onSelectedClientNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderSelectedClientName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 later feeds hexValueEdit's text.
     */
    private boolean onHexContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderHexContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 later refills successCountText from a string resource pattern.
     */
    private boolean onWriteSuccessBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ConnHolderWriteSuccessBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 later sets writeIndicatorIcon's rotation.
     */
    private boolean onShowWriteSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowWriteSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 later feeds showEncodingText.
     */
    private boolean onShowEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderShowEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 later sets loopToggle's checked state.
     */
    private boolean onLoopWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderLoopWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 later sets logSelectTipLayout's visibility.
     */
    private boolean onShowLogSelectionTipChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowLogSelectionTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 later refills receiveDataText.
     */
    private boolean onReceivedBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ConnHolderReceivedBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 later sets mboundView4's checked state.
     */
    private boolean onShowWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 later refills failCountText.
     */
    private boolean onWriteFailBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ConnHolderWriteFailBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 later feeds asciiValueEdit's text.
     */
    private boolean onAsciiContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderAsciiContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 later sets autoScrollCheckBox's checked state.
     */
    private boolean onAutoScrollChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderAutoScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives three outputs at once: writeButton's enabled state and the tints of
     * fastSendIcon and historyIcon.
     */
    private boolean onCanWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderCanWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 later feeds filterEdit.
     */
    private boolean onFilterKeywordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderFilterKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 later sets which of the two value edits is visible, and the text of
     * writeEncodingText.
     */
    private boolean onWriteEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderWriteEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 later feeds delayEdit.
     */
    private boolean onWriteDelayChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ConnHolderWriteDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000, the highest field bit, later sets mboundView7's rotation.
     */
    private boolean onShowReceiveSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConnHolderShowReceiveSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, then works only on the local copy. A change
     * that arrives during the pass sets fresh bits in mDirtyFlags and gets its own pass. Each
     * value is read only when its mask matches, and each view is written under the same mask. The
     * default values given to the locals below therefore never reach a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mConnHolder is read once for the whole pass. A setConnHolder that runs during the pass
        // raises 0x40000 and is handled in the next pass.
        cn.wandersnail.universaldebugging.ui.net.tcp.TcpServerHolder connHolder = mConnHolder;
        boolean connHolderShowTimestampGetValue = false;
        java.lang.String connHolderSelectedClientNameGetValue = null;
        java.lang.String connHolderHexContentGetValue = null;
        java.lang.String successCountString = null;
        int writeIndicatorIconRotation = 0;
        java.lang.String connHolderShowEncodingGetValue = null;
        boolean connHolderLoopWriteGetValue = false;
        int logSelectTipLayoutVisibility = 0;
        java.lang.String receivedCountString = null;
        boolean connHolderShowWriteGetValue = false;
        java.lang.String failCountString = null;
        java.lang.String connHolderAsciiContentGetValue = null;
        boolean connHolderAutoScrollGetValue = false;
        boolean connHolderCanWriteGetValue = false;
        int fastSendIconColor = 0;
        int historyIconColor = 0;
        java.lang.String connHolderFilterKeywordGetValue = null;
        java.lang.String connHolderWriteEncodingGetValue = null;
        int hexValueEditVisibility = 0;
        int asciiValueEditVisibility = 0;
        java.lang.String connHolderWriteDelayGetValue = null;
        int mboundView7Rotation = 0;

        // 0xfffff covers all twenty bits in use: eighteen field bits, 0x40000 for a new holder and
        // 0x80000 for a full refresh.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Each mask joins a field's bit with 0xc0000. A value is therefore read again when it
            // changed, when the holder changed, or on a full refresh. For example, 0xc0001 is
            // 0x80000 | 0x40000 | 0x1.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    // read connHolder.showTimestamp
                    androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowTimestamp = null;
                    if(connHolder != null) {
                        connHolderShowTimestamp = connHolder.getShowTimestamp();
                    }
                    // Registering under local id 0 moves observation to the current holder's
                    // LiveData. Passing null, as happens with no holder, removes the old observer.
                    // safeUnbox then turns a missing Boolean into false.
                    updateLiveDataRegistration(0, connHolderShowTimestamp);


                    // read connHolder.showTimestamp.getValue()
                    connHolderShowTimestampGetValue = androidx.databinding.ViewDataBinding.safeUnbox((connHolderShowTimestamp != null) ? connHolderShowTimestamp.getValue() : null);
            }
            // String values stay null when the holder or its LiveData is missing, and setText then
            // shows an empty view.
            if ((dirtyFlags & 0xc0002L) != 0) {

                    // read connHolder.selectedClientName
                    androidx.lifecycle.LiveData<java.lang.String> connHolderSelectedClientName = null;
                    if(connHolder != null) {
                        connHolderSelectedClientName = connHolder.getSelectedClientName();
                    }
                    updateLiveDataRegistration(1, connHolderSelectedClientName);


                    if (connHolderSelectedClientName != null) {
                        // read connHolder.selectedClientName.getValue()
                        connHolderSelectedClientNameGetValue = connHolderSelectedClientName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {

                    // read connHolder.hexContent
                    androidx.lifecycle.LiveData<java.lang.String> connHolderHexContent = null;
                    if(connHolder != null) {
                        connHolderHexContent = connHolder.getHexContent();
                    }
                    updateLiveDataRegistration(2, connHolderHexContent);


                    if (connHolderHexContent != null) {
                        // read connHolder.hexContent.getValue()
                        connHolderHexContentGetValue = connHolderHexContent.getValue();
                    }
            }
            // The Integer is passed, possibly null, as the argument of the
            // success_count_pattern_1arg resource, which is resolved through successCountText's
            // resources.
            if ((dirtyFlags & 0xc0008L) != 0) {

                    // read connHolder.writeSuccessBytes
                    androidx.lifecycle.LiveData<java.lang.Integer> connHolderWriteSuccessBytes = null;
                    if(connHolder != null) {
                        connHolderWriteSuccessBytes = connHolder.getWriteSuccessBytes();
                    }
                    updateLiveDataRegistration(3, connHolderWriteSuccessBytes);


                    // read connHolder.writeSuccessBytes.getValue()
                    java.lang.Integer connHolderWriteSuccessBytesGetValue = (connHolderWriteSuccessBytes != null) ? connHolderWriteSuccessBytes.getValue() : null;
                    // read @string/success_count_pattern_1arg
                    successCountString = successCountText.getResources().getString(cn.wandersnail.universaldebugging.ResourceIds.Strings.success_count_pattern_1arg, connHolderWriteSuccessBytesGetValue);
            }
            // safeUnbox turns a null showWriteSetting into false. The rotation is 0 degrees for
            // true and 180 for false or null.
            if ((dirtyFlags & 0xc0010L) != 0) {

                    // read connHolder.showWriteSetting
                    androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowWriteSetting = null;
                    if(connHolder != null) {
                        connHolderShowWriteSetting = connHolder.getShowWriteSetting();
                    }
                    updateLiveDataRegistration(4, connHolderShowWriteSetting);


                    // read connHolder.showWriteSetting.getValue()
                    boolean connHolderShowWriteSettingGetValue = androidx.databinding.ViewDataBinding.safeUnbox((connHolderShowWriteSetting != null) ? connHolderShowWriteSetting.getValue() : null);
                    if((dirtyFlags & 0xc0010L) != 0) {
                        if(connHolderShowWriteSettingGetValue) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    // read connHolder.showWriteSetting.getValue() ? 0 : 180
                    writeIndicatorIconRotation = ((connHolderShowWriteSettingGetValue) ? (0) : (180));
            }
            if ((dirtyFlags & 0xc0020L) != 0) {

                    // read connHolder.showEncoding
                    androidx.lifecycle.LiveData<java.lang.String> connHolderShowEncoding = null;
                    if(connHolder != null) {
                        connHolderShowEncoding = connHolder.getShowEncoding();
                    }
                    updateLiveDataRegistration(5, connHolderShowEncoding);


                    if (connHolderShowEncoding != null) {
                        // read connHolder.showEncoding.getValue()
                        connHolderShowEncodingGetValue = connHolderShowEncoding.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {

                    // read connHolder.loopWrite
                    androidx.lifecycle.LiveData<java.lang.Boolean> connHolderLoopWrite = null;
                    if(connHolder != null) {
                        connHolderLoopWrite = connHolder.getLoopWrite();
                    }
                    updateLiveDataRegistration(6, connHolderLoopWrite);


                    // read connHolder.loopWrite.getValue()
                    connHolderLoopWriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox((connHolderLoopWrite != null) ? connHolderLoopWrite.getValue() : null);
            }
            // A false or null showLogSelectionTip hides the tip layout with GONE, so the layout
            // also gives up its space.
            if ((dirtyFlags & 0xc0080L) != 0) {

                    // read connHolder.showLogSelectionTip
                    androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowLogSelectionTip = null;
                    if(connHolder != null) {
                        connHolderShowLogSelectionTip = connHolder.getShowLogSelectionTip();
                    }
                    updateLiveDataRegistration(7, connHolderShowLogSelectionTip);


                    // read connHolder.showLogSelectionTip.getValue()
                    boolean connHolderShowLogSelectionTipGetValue = androidx.databinding.ViewDataBinding.safeUnbox((connHolderShowLogSelectionTip != null) ? connHolderShowLogSelectionTip.getValue() : null);
                    if((dirtyFlags & 0xc0080L) != 0) {
                        if(connHolderShowLogSelectionTipGetValue) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    // read connHolder.showLogSelectionTip.getValue() ? VISIBLE : GONE
                    logSelectTipLayoutVisibility = ((connHolderShowLogSelectionTipGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // String.valueOf on the boxed Integer gives its digits, so 1024 becomes "1024". With
            // no value it gives the text "null".
            if ((dirtyFlags & 0xc0100L) != 0) {

                    // read connHolder.receivedBytes
                    androidx.lifecycle.LiveData<java.lang.Integer> connHolderReceivedBytes = null;
                    if(connHolder != null) {
                        connHolderReceivedBytes = connHolder.getReceivedBytes();
                    }
                    updateLiveDataRegistration(8, connHolderReceivedBytes);


                    // read connHolder.receivedBytes.getValue()
                    java.lang.Integer connHolderReceivedBytesGetValue = (connHolderReceivedBytes != null) ? connHolderReceivedBytes.getValue() : null;
                    // read ("") + (java.lang.String.valueOf(connHolder.receivedBytes.getValue()))
                    receivedCountString = ("") + (java.lang.String.valueOf(connHolderReceivedBytesGetValue));
            }
            if ((dirtyFlags & 0xc0200L) != 0) {

                    // read connHolder.showWrite
                    androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowWrite = null;
                    if(connHolder != null) {
                        connHolderShowWrite = connHolder.getShowWrite();
                    }
                    updateLiveDataRegistration(9, connHolderShowWrite);


                    // read connHolder.showWrite.getValue()
                    connHolderShowWriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox((connHolderShowWrite != null) ? connHolderShowWrite.getValue() : null);
            }
            // Resolved like the success count, but with the failed_count_pattern_1arg resource and
            // the writeFailBytes value.
            if ((dirtyFlags & 0xc0400L) != 0) {

                    // read connHolder.writeFailBytes
                    androidx.lifecycle.LiveData<java.lang.Integer> connHolderWriteFailBytes = null;
                    if(connHolder != null) {
                        connHolderWriteFailBytes = connHolder.getWriteFailBytes();
                    }
                    updateLiveDataRegistration(10, connHolderWriteFailBytes);


                    // read connHolder.writeFailBytes.getValue()
                    java.lang.Integer connHolderWriteFailBytesGetValue = (connHolderWriteFailBytes != null) ? connHolderWriteFailBytes.getValue() : null;
                    // read @string/failed_count_pattern_1arg
                    failCountString = failCountText.getResources().getString(cn.wandersnail.universaldebugging.ResourceIds.Strings.failed_count_pattern_1arg, connHolderWriteFailBytesGetValue);
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                    // read connHolder.asciiContent
                    androidx.lifecycle.LiveData<java.lang.String> connHolderAsciiContent = null;
                    if(connHolder != null) {
                        connHolderAsciiContent = connHolder.getAsciiContent();
                    }
                    updateLiveDataRegistration(11, connHolderAsciiContent);


                    if (connHolderAsciiContent != null) {
                        // read connHolder.asciiContent.getValue()
                        connHolderAsciiContentGetValue = connHolderAsciiContent.getValue();
                    }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {

                    // read connHolder.autoScroll
                    androidx.lifecycle.LiveData<java.lang.Boolean> connHolderAutoScroll = null;
                    if(connHolder != null) {
                        connHolderAutoScroll = connHolder.getAutoScroll();
                    }
                    updateLiveDataRegistration(12, connHolderAutoScroll);


                    // read connHolder.autoScroll.getValue()
                    connHolderAutoScrollGetValue = androidx.databinding.ViewDataBinding.safeUnbox((connHolderAutoScroll != null) ? connHolderAutoScroll.getValue() : null);
            }
            // A true canWrite tints both icons app_color_blue. False or null tints them gray.
            // getColorFromResource resolves each color through the icon that receives it.
            if ((dirtyFlags & 0xc2000L) != 0) {

                    // read connHolder.canWrite
                    androidx.lifecycle.LiveData<java.lang.Boolean> connHolderCanWrite = null;
                    if(connHolder != null) {
                        connHolderCanWrite = connHolder.getCanWrite();
                    }
                    updateLiveDataRegistration(13, connHolderCanWrite);


                    // read connHolder.canWrite.getValue()
                    connHolderCanWriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox((connHolderCanWrite != null) ? connHolderCanWrite.getValue() : null);
                    if((dirtyFlags & 0xc2000L) != 0) {
                        if(connHolderCanWriteGetValue) {
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read connHolder.canWrite.getValue() ? @color/app_color_blue : @color/gray
                    fastSendIconColor = ((connHolderCanWriteGetValue)
                        ? (getColorFromResource(fastSendIcon, cn.wandersnail.universaldebugging.ResourceIds.Color2.app_color_blue))
                        : (getColorFromResource(fastSendIcon, cn.wandersnail.universaldebugging.ResourceIds.Color2.gray)));
                    historyIconColor = ((connHolderCanWriteGetValue)
                        ? (getColorFromResource(historyIcon, cn.wandersnail.universaldebugging.ResourceIds.Color2.app_color_blue))
                        : (getColorFromResource(historyIcon, cn.wandersnail.universaldebugging.ResourceIds.Color2.gray)));
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                    // read connHolder.filterKeyword
                    androidx.lifecycle.LiveData<java.lang.String> connHolderFilterKeyword = null;
                    if(connHolder != null) {
                        connHolderFilterKeyword = connHolder.getFilterKeyword();
                    }
                    updateLiveDataRegistration(14, connHolderFilterKeyword);


                    if (connHolderFilterKeyword != null) {
                        // read connHolder.filterKeyword.getValue()
                        connHolderFilterKeywordGetValue = connHolderFilterKeyword.getValue();
                    }
            }
            // "hex".equals is null-safe and case-sensitive, so a null or "HEX" encoding gives
            // false: asciiValueEdit is shown and hexValueEdit is GONE. Whenever this block runs,
            // exactly one of the two edits ends up visible.
            if ((dirtyFlags & 0xc8000L) != 0) {

                    // read connHolder.writeEncoding
                    androidx.lifecycle.LiveData<java.lang.String> connHolderWriteEncoding = null;
                    if(connHolder != null) {
                        connHolderWriteEncoding = connHolder.getWriteEncoding();
                    }
                    updateLiveDataRegistration(15, connHolderWriteEncoding);


                    if (connHolderWriteEncoding != null) {
                        // read connHolder.writeEncoding.getValue()
                        connHolderWriteEncodingGetValue = connHolderWriteEncoding.getValue();
                    }


                    // read "hex".equals(connHolder.writeEncoding.getValue())
                    boolean connHolderWriteEncodingGetValueEqualsHex = "hex".equals(connHolderWriteEncodingGetValue);
                    if((dirtyFlags & 0xc8000L) != 0) {
                        if(connHolderWriteEncodingGetValueEqualsHex) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    // read "hex".equals(connHolder.writeEncoding.getValue()) ? VISIBLE : GONE
                    hexValueEditVisibility = ((connHolderWriteEncodingGetValueEqualsHex) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if((dirtyFlags & 0xc8000L) != 0) {
                        if(connHolderWriteEncodingGetValueEqualsHex) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                    // read "hex".equals(connHolder.writeEncoding.getValue()) ? GONE : VISIBLE
                    asciiValueEditVisibility = ((connHolderWriteEncodingGetValueEqualsHex) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xd0000 is 0xc0000 plus the writeDelay bit 0x10000.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    // read connHolder.writeDelay
                    androidx.lifecycle.LiveData<java.lang.String> connHolderWriteDelay = null;
                    if(connHolder != null) {
                        connHolderWriteDelay = connHolder.getWriteDelay();
                    }
                    updateLiveDataRegistration(16, connHolderWriteDelay);


                    if (connHolderWriteDelay != null) {
                        // read connHolder.writeDelay.getValue()
                        connHolderWriteDelayGetValue = connHolderWriteDelay.getValue();
                    }
            }
            // 0xe0000 is 0xc0000 plus 0x20000. True gives 180 degrees and false or null gives 0,
            // the reverse of the write indicator's mapping.
            if ((dirtyFlags & 0xe0000L) != 0) {

                    // read connHolder.showReceiveSetting
                    androidx.lifecycle.LiveData<java.lang.Boolean> connHolderShowReceiveSetting = null;
                    if(connHolder != null) {
                        connHolderShowReceiveSetting = connHolder.getShowReceiveSetting();
                    }
                    updateLiveDataRegistration(17, connHolderShowReceiveSetting);


                    // read connHolder.showReceiveSetting.getValue()
                    boolean connHolderShowReceiveSettingGetValue = androidx.databinding.ViewDataBinding.safeUnbox((connHolderShowReceiveSetting != null) ? connHolderShowReceiveSetting.getValue() : null);
                    if((dirtyFlags & 0xe0000L) != 0) {
                        if(connHolderShowReceiveSettingGetValue) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    // read connHolder.showReceiveSetting.getValue() ? 180 : 0
                    mboundView7Rotation = ((connHolderShowReceiveSettingGetValue) ? (180) : (0));
            }
        }
        // setEnabled and both tints use the same canWrite value, so the button state and the icon
        // colors change together.
        if ((dirtyFlags & 0xc2000L) != 0) {

            this.writeButton.setEnabled(connHolderCanWriteGetValue);
            // image tint needs API 21
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {

                // Below API 21 this block is skipped and the icons keep whatever tint they already
                // had.
                this.fastSendIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(fastSendIconColor));
                this.historyIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(historyIconColor));
            }
        }
        // Runs only when bit 0x80000 is set, which invalidateAll does. setConnHolder alone does
        // not run it. Passing null as the plain listener leaves only the inverse listener, which
        // writes user changes back to the holder.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.writeButton.setOnClickListener(mCallback3);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.autoScrollCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.autoScrollandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.loopToggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.loopWriteandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showTimestampCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.showTimestampandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.asciiValueEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, asciiValueEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.delayEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, delayEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.filterEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hexValueEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hexValueEditandroidTextAttrChanged);
            // Each click target gets the callback whose id selects its case in
            // _internalCallbackOnClick.
            this.writeIndicatorIcon.setOnClickListener(mCallback2);
            this.countLayout.setOnClickListener(mCallback1);
            this.mboundView22.setOnClickListener(mCallback4);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.mboundView4androidCheckedAttrChanged);
        }
        // CompoundButtonBindingAdapter.setChecked changes the box only when its state differs. A
        // value that came from the box itself therefore does not fire its listener again.
        if ((dirtyFlags & 0xc1000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoScrollCheckBox, connHolderAutoScrollGetValue);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.loopToggle, connHolderLoopWriteGetValue);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showTimestampCheckBox, connHolderShowTimestampGetValue);
        }
        // TextViewBindingAdapter.setText skips the call when the contents have not changed. This
        // keeps the cursor in place while the inverse listener echoes each keystroke back.
        if ((dirtyFlags & 0xc0800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.asciiValueEdit, connHolderAsciiContentGetValue);
        }
        // Both visibilities and the encoding label come from one read of writeEncoding, so they
        // always agree.
        if ((dirtyFlags & 0xc8000L) != 0) {

            this.asciiValueEdit.setVisibility(asciiValueEditVisibility);
            this.hexValueEdit.setVisibility(hexValueEditVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.writeEncodingText, connHolderWriteEncodingGetValue);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            // The delay goes back into delayEdit as the same String the holder stores, with no
            // formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delayEdit, connHolderWriteDelayGetValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterEdit, connHolderFilterKeywordGetValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hexValueEdit, connHolderHexContentGetValue);
        }
        // The API 11 check guards setRotation, which that API level introduced.
        if ((dirtyFlags & 0xc0010L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {

            this.writeIndicatorIcon.setRotation(writeIndicatorIconRotation);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            this.logSelectTipLayout.setVisibility(logSelectTipLayoutVisibility);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            // The value comes from showWrite, which mboundView4's own inverse listener also
            // writes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, connHolderShowWriteGetValue);
        }
        if ((dirtyFlags & 0xe0000L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {

            // Same API guard as the write indicator. The angle was computed under mask 0xe0000.
            this.mboundView7.setRotation(mboundView7Rotation);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            // Shows the selected client's name as given. A null value clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientsText, connHolderSelectedClientNameGetValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.failCountText, failCountString);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            // The text is the count alone, computed under mask 0xc0100, with no pattern resource.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveDataText, receivedCountString);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showEncodingText, connHolderShowEncodingGetValue);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successCountText, successCountString);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id each ViewClickCallback was created with; the clicked view argument
        // is not used. Every case reads mConnHolder once and does nothing while it is null, so
        // taps before setConnHolder are ignored. Ids outside 1 to 4 fall through the switch with
        // no effect.
        switch(sourceId) {
            // Id 1, from countLayout.
            case 1: {
                // localize variables for thread safety
                // connHolder
                cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;
                // connHolder != null
                boolean connHolderJavaLangObjectNull = false;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {



                    connHolder.toggleReceiveSettingView();
                }
                break;
            }
            // Id 3, from writeButton. Only this case types the local as TcpServerHolder; the
            // others use ConnectionHolder.
            case 3: {
                // localize variables for thread safety
                // connHolder
                cn.wandersnail.universaldebugging.ui.net.tcp.TcpServerHolder connHolder = mConnHolder;
                // connHolder != null
                boolean connHolderJavaLangObjectNull = false;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {



                    connHolder.write();
                }
                break;
            }
            // Id 2, from writeIndicatorIcon.
            case 2: {
                // localize variables for thread safety
                // connHolder
                cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;
                // connHolder != null
                boolean connHolderJavaLangObjectNull = false;



                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {



                    connHolder.toggleWriteSettingView();
                }
                break;
            }
            // Id 4, from mboundView22.
            case 4: {
                // localize variables for thread safety
                // connHolder != null
                boolean connHolderJavaLangObjectNull = false;
                // connHolder
                cn.wandersnail.universaldebugging.ui.net.ConnectionHolder connHolder = mConnHolder;

                connHolderJavaLangObjectNull = (connHolder) != (null);
                if (connHolderJavaLangObjectNull) {

                    connHolder.dismissLogSelectionTip();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
