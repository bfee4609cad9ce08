/*
 * Connects a connection screen's layout to a ConnectionPage model: seventeen LiveData values from
 * the page are pushed into views, and user edits flow back into the page. setPage stores the model
 * and sets one dirty bit, and each observed LiveData change sets its own bit through
 * onFieldChange. executeBindings later takes and clears those bits and refreshes only the views
 * whose masks match. Eight InverseBindingListener fields copy checkbox and text edits into the
 * page's MutableLiveData, and four click callbacks pass taps to page methods through
 * _internalCallbackOnClick. Listeners are attached only in a pass that carries the full-invalidate
 * bit 0x40000.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage;

/**
 * Implements the click handler interface so the four ViewClickCallback objects built in the
 * constructor can call _internalCallbackOnClick. The inherited view fields (btnWrite,
 * chkAutoScroll, etFilter and the rest) are filled by the super call in the private constructor.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class SppConnectionActivityBindingImpl extends SppConnectionActivityBinding implements cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback.ClickCallbackHandler {

    // Null means the layout pulls in no included bindings, so mapBindings has no include slots to
    // resolve.
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to slots 20 through 37 of the bindings array; mapBindings finds
        // these views by id. Slots 0 to 19 hold the bound views, which the private constructor
        // reads and whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.appBar, 20);
        sViewsWithIds.put(ResourceIds.Id.toolbar, 21);
        sViewsWithIds.put(ResourceIds.Id.layoutReceiveSetting, 22);
        sViewsWithIds.put(ResourceIds.Id.ivFullScreen, 23);
        sViewsWithIds.put(ResourceIds.Id.countGuideline, 24);
        sViewsWithIds.put(ResourceIds.Id.recIndicator, 25);
        sViewsWithIds.put(ResourceIds.Id.tvRecColon, 26);
        sViewsWithIds.put(ResourceIds.Id.sendIndicator, 27);
        sViewsWithIds.put(ResourceIds.Id.tvSendColon, 28);
        sViewsWithIds.put(ResourceIds.Id.layoutWrite, 29);
        sViewsWithIds.put(ResourceIds.Id.writeDivider, 30);
        sViewsWithIds.put(ResourceIds.Id.layoutValue, 31);
        sViewsWithIds.put(ResourceIds.Id.layoutWriteSettings, 32);
        sViewsWithIds.put(ResourceIds.Id.layoutEncoding, 33);
        sViewsWithIds.put(ResourceIds.Id.ivHistory, 34);
        sViewsWithIds.put(ResourceIds.Id.ivFastSend, 35);
        sViewsWithIds.put(ResourceIds.Id.tvDelay, 36);
        // lv lands in slot 37, the last of the 38 slots that the public constructor asks
        // mapBindings to fill.
        sViewsWithIds.put(ResourceIds.Id.lv, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Tapping this view runs page.dismissLogSelectionTip through mCallback4, which is attached in
    // the first full pass of executeBindings.
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView19;
    // Two-way bound to page.showWrite: executeBindings sets its checked state from bit 0x800, and
    // showWriteandroidCheckedAttrChanged writes the user's taps back into the page.
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView4;
    // Two-way bound to page.showTimestamp: executeBindings sets it from bit 0x8, and
    // showTimestampandroidCheckedAttrChanged writes user changes back.
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView5;
    // Rotated to 180 degrees when page.showReceiveSetting is true and to 0 otherwise, refreshed
    // when bit 0x200 is set.
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Set on layoutCount with source id 1, so a tap calls page.toggleReceiveSettingView;
    // mCallback2 above is set on ivWriteIndicator with id 2 and calls toggleWriteSettingView.
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Set on btnWrite with source id 3, so a tap calls page.write.
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Set on mboundView19 with source id 4, so a tap calls page.dismissLogSelectionTip.
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener chkAutoScrollandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by CompoundButtonBindingAdapter whenever chkAutoScroll changes state, and copies
        // isChecked into page.autoScroll. When there is no page, or the page returns no LiveData,
        // the edit is dropped and nothing else happens.
        @Override
        public void onChange() {
            // Inverse of page.autoScroll
            //         is chkAutoScroll.isChecked()
            boolean pageAutoScroll = chkAutoScroll.isChecked();
            // localize variables for thread safety
            // page != null
            boolean pageJavaLangObjectNull = false;
            // page
            cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;
            // page.autoScroll
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> pageAutoScroll1 = null;
            // page.autoScroll.setValue(((boolean) (pageAutoScroll)))
            boolean pageAutoScrollJavaLangObjectNull = false;



            // mPage was copied into a local above, so a setPage from another thread between this
            // check and the calls below cannot make page null here.
            pageJavaLangObjectNull = (page) != (null);
            if (pageJavaLangObjectNull) {


                // Worked loop: the user ticks the box, setValue(true) notifies the observer
                // registered in slot 7, onFieldChange sets bit 0x80, and the next pass calls
                // setChecked(true), which the adapter skips because the box is already checked;
                // that skip ends the loop.
                pageAutoScroll1 = page.getAutoScroll();

                pageAutoScrollJavaLangObjectNull = (pageAutoScroll1) != (null);
                if (pageAutoScrollJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread; this listener is reached from
                    // the view's own change callback, which runs there.
                    pageAutoScroll1.setValue(((boolean) (pageAutoScroll)));
                }
            }
        }
    };
    // Called when chkLoop changes; copies isChecked into page.loopWrite, which comes back as slot
    // 15 and bit 0x8000. A missing page or LiveData drops the change.
    private androidx.databinding.InverseBindingListener chkLoopandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of page.loopWrite
            //         is chkLoop.isChecked()
            boolean pageLoopWrite = chkLoop.isChecked();
            // localize variables for thread safety
            // page != null
            boolean pageJavaLangObjectNull = false;
            // page
            cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;
            // page.loopWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> pageLoopWrite1 = null;
            // page.loopWrite.setValue(((boolean) (pageLoopWrite)))
            boolean pageLoopWriteJavaLangObjectNull = false;



            pageJavaLangObjectNull = (page) != (null);
            if (pageJavaLangObjectNull) {


                // Fetched anew on every change rather than cached, so after setPage the edit goes
                // into the new page's LiveData.
                pageLoopWrite1 = page.getLoopWrite();

                pageLoopWriteJavaLangObjectNull = (pageLoopWrite1) != (null);
                if (pageLoopWriteJavaLangObjectNull) {




                    pageLoopWrite1.setValue(((boolean) (pageLoopWrite)));
                }
            }
        }
    };
    // Called by the TextWatcher that executeBindings installs on etAsciiValue, once for each text
    // change; it copies the current text into page.asciiContent, which comes back as slot 0 and
    // bit 0x1.
    private androidx.databinding.InverseBindingListener etAsciiValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of page.asciiContent
            //         is etAsciiValue.getText().toString()
            java.lang.String pageAsciiContent = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAsciiValue);
            // localize variables for thread safety
            // page.asciiContent
            androidx.lifecycle.MutableLiveData<java.lang.String> pageAsciiContent1 = null;
            // page
            cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;
            // page.asciiContent.setValue(((java.lang.String) (pageAsciiContent)))
            boolean pageAsciiContentJavaLangObjectNull = false;
            // page != null
            boolean pageJavaLangObjectNull = false;



            pageJavaLangObjectNull = (page) != (null);
            if (pageJavaLangObjectNull) {




                // Fetched at event time, so whichever page is current when the user types receives
                // the text.
                pageAsciiContent1 = page.getAsciiContent();

                pageAsciiContentJavaLangObjectNull = (pageAsciiContent1) != (null);
                if (pageAsciiContentJavaLangObjectNull) {




                    // Each keystroke stores the full current string, not a delta; on the way back
                    // TextViewBindingAdapter.setText leaves the field alone when the text is
                    // unchanged, which keeps the cursor in place and stops the loop.
                    pageAsciiContent1.setValue(((java.lang.String) (pageAsciiContent)));
                }
            }
        }
    };
    // Copies etDelay's text into page.writeDelay as a String with no parsing here, so an empty or
    // non-numeric entry reaches the page unchanged; it comes back as slot 12 and bit 0x1000.
    private androidx.databinding.InverseBindingListener etDelayandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of page.writeDelay
            //         is etDelay.getText().toString()
            java.lang.String pageWriteDelay = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDelay);
            // localize variables for thread safety
            // page.writeDelay
            androidx.lifecycle.MutableLiveData<java.lang.String> pageWriteDelay1 = null;
            // page != null
            boolean pageJavaLangObjectNull = false;
            // page
            cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;
            // page.writeDelay.setValue(((java.lang.String) (pageWriteDelay)))
            boolean pageWriteDelayJavaLangObjectNull = false;



            pageJavaLangObjectNull = (page) != (null);
            if (pageJavaLangObjectNull) {


                // Looked up at event time so the current page, not the one bound when listeners
                // were attached, receives the delay text.
                pageWriteDelay1 = page.getWriteDelay();

                pageWriteDelayJavaLangObjectNull = (pageWriteDelay1) != (null);
                if (pageWriteDelayJavaLangObjectNull) {




                    pageWriteDelay1.setValue(((java.lang.String) (pageWriteDelay)));
                }
            }
        }
    };
    // Copies etFilter's text into page.filterKeyword on every change; it comes back as slot 16 and
    // bit 0x10000, which redraws only etFilter.
    private androidx.databinding.InverseBindingListener etFilterandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of page.filterKeyword
            //         is etFilter.getText().toString()
            java.lang.String pageFilterKeyword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFilter);
            // localize variables for thread safety
            // page
            cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;
            // page.filterKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> pageFilterKeyword1 = null;
            // page != null
            boolean pageJavaLangObjectNull = false;
            // page.filterKeyword.setValue(((java.lang.String) (pageFilterKeyword)))
            boolean pageFilterKeywordJavaLangObjectNull = false;



            pageJavaLangObjectNull = (page) != (null);
            if (pageJavaLangObjectNull) {


                // A page that returns no filterKeyword LiveData causes the typed text to be
                // ignored without error.
                pageFilterKeyword1 = page.getFilterKeyword();

                pageFilterKeywordJavaLangObjectNull = (pageFilterKeyword1) != (null);
                if (pageFilterKeywordJavaLangObjectNull) {




                    pageFilterKeyword1.setValue(((java.lang.String) (pageFilterKeyword)));
                }
            }
        }
    };
    // Copies etHexValue's text into page.hexContent as typed, with no check of the characters; it
    // comes back as slot 1 and bit 0x2.
    private androidx.databinding.InverseBindingListener etHexValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of page.hexContent
            //         is etHexValue.getText().toString()
            java.lang.String pageHexContent = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHexValue);
            // localize variables for thread safety
            // page
            cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;
            // page.hexContent
            androidx.lifecycle.MutableLiveData<java.lang.String> pageHexContent1 = null;
            // page != null
            boolean pageJavaLangObjectNull = false;
            // page.hexContent.setValue(((java.lang.String) (pageHexContent)))
            boolean pageHexContentJavaLangObjectNull = false;



            pageJavaLangObjectNull = (page) != (null);
            if (pageJavaLangObjectNull) {


                // Read at event time, like the other inverse listeners, so replacing the page
                // needs no re-attachment.
                pageHexContent1 = page.getHexContent();

                pageHexContentJavaLangObjectNull = (pageHexContent1) != (null);
                if (pageHexContentJavaLangObjectNull) {




                    pageHexContent1.setValue(((java.lang.String) (pageHexContent)));
                }
            }
        }
    };
    // Copies mboundView4's checked state into page.showWrite; it comes back as slot 11 and bit
    // 0x800.
    private androidx.databinding.InverseBindingListener showWriteandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of page.showWrite
            //         is mboundView4.isChecked()
            boolean pageShowWrite = mboundView4.isChecked();
            // localize variables for thread safety
            // page
            cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;
            // page != null
            boolean pageJavaLangObjectNull = false;
            // page.showWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> pageShowWrite1 = null;
            // page.showWrite.setValue(((boolean) (pageShowWrite)))
            boolean pageShowWriteJavaLangObjectNull = false;



            pageJavaLangObjectNull = (page) != (null);
            if (pageJavaLangObjectNull) {


                // A missing page or LiveData leaves the checkbox showing the user's choice while
                // the model stays unchanged.
                pageShowWrite1 = page.getShowWrite();

                pageShowWriteJavaLangObjectNull = (pageShowWrite1) != (null);
                if (pageShowWriteJavaLangObjectNull) {




                    pageShowWrite1.setValue(((boolean) (pageShowWrite)));
                }
            }
        }
    };
    // Copies mboundView5's checked state into page.showTimestamp; it comes back as slot 3 and bit
    // 0x8.
    private androidx.databinding.InverseBindingListener showTimestampandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of page.showTimestamp
            //         is mboundView5.isChecked()
            boolean pageShowTimestamp = mboundView5.isChecked();
            // localize variables for thread safety
            // page != null
            boolean pageJavaLangObjectNull = false;
            // page
            cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;
            // page.showTimestamp
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> pageShowTimestamp1 = null;
            // page.showTimestamp.setValue(((boolean) (pageShowTimestamp)))
            boolean pageShowTimestampJavaLangObjectNull = false;



            pageJavaLangObjectNull = (page) != (null);
            if (pageJavaLangObjectNull) {


                // Fetched at event time so the value lands in the page current at the moment of
                // the tap.
                pageShowTimestamp1 = page.getShowTimestamp();

                pageShowTimestampJavaLangObjectNull = (pageShowTimestamp1) != (null);
                if (pageShowTimestampJavaLangObjectNull) {




                    pageShowTimestamp1.setValue(((boolean) (pageShowTimestamp)));
                }
            }
        }
    };

    // mapBindings walks the inflated tree and fills a 38-slot array, with tagged bound views in
    // slots 0 to 19 and the sViewsWithIds entries in 20 to 37; the private constructor then takes
    // views from that array.
    public SppConnectionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private SppConnectionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable slots, ids 0 to 16, matching the cases of onFieldChange
        // and the indexes given to updateLiveDataRegistration; the array entries that follow
        // become the inherited view fields in order.
        super(bindingComponent, root, 17
            , (com.google.android.material.appbar.AppBarLayout) bindings[20]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ListView) bindings[37]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            );
        // The tags were only needed for mapBindings to locate bound views; clearing them leaves
        // each view with no tag once it is found.
        this.btnWrite.setTag(null);
        this.chkAutoScroll.setTag(null);
        this.chkLoop.setTag(null);
        this.etAsciiValue.setTag(null);
        this.etDelay.setTag(null);
        this.etFilter.setTag(null);
        this.etHexValue.setTag(null);
        this.ivWriteIndicator.setTag(null);
        this.layoutCount.setTag(null);
        this.layoutToEnterLogSelectTip.setTag(null);
        // Slot 0 is the root ConstraintLayout, kept as a private field because no inherited field
        // holds it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView19 = (cn.wandersnail.widget.textview.RoundTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvFailCount.setTag(null);
        this.tvReceiveData.setTag(null);
        this.tvShowEncoding.setTag(null);
        this.tvSuccessCount.setTag(null);
        this.tvWriteEncoding.setTag(null);
        // Stores this binding on the root view so the binding can be retrieved from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        mCallback4 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 4);
        mCallback2 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 2);
        mCallback3 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40000 and schedules the first
        // pass. Every block mask contains 0x40000, so that pass reads all seventeen values; with
        // no page yet, texts become null, checkboxes unchecked, and etAsciiValue is shown while
        // etHexValue is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, here as in setPage, every onChange
        // method and executeBindings, so bits set from different threads are not lost.
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are discarded because 0x40000 alone
                // makes every block in executeBindings run.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; before the constructor's invalidateAll the
            // field holds all ones, so this also reports true then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted, the same id that setPage reports through
        // notifyPropertyChanged; any other id returns false, telling the caller this layout has no
        // such variable.
        if (18 == variableId) {
            setPage((cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage Page) {
        // The reference is written outside the lock and the dirty bit inside it; executeBindings
        // reads mPage after taking the flags, so it sees this page once the bit is set.
        this.mPage = Page;
        synchronized(this) {
            // 0x20000 is in every block mask, so a new page, or null, makes the next pass re-read
            // and re-register all seventeen LiveData slots, which moves the observers off the old
            // page's values.
            mDirtyFlags |= 0x20000L;
        }
        // Informs property listeners of this binding that the page variable changed, then asks for
        // a rebind so the views follow the new page.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and slot n sets bit
        // 1 shifted left by n: slot 0 sets 0x1 and slot 16 sets 0x10000.
        switch (localFieldId) {
            case 0 :
                return onChangePageAsciiContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePageHexContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePageShowLogSelectionTip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePageShowTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePageShowEncoding((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePageWriteFailBytes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangePageWriteEncoding((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePageAutoScroll((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangePageWriteSuccessBytes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangePageShowReceiveSetting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangePageCanWrite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangePageShowWrite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangePageWriteDelay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangePageReceivedBytes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangePageShowWriteSetting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangePageLoopWrite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangePageFilterKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, so no bit is set and no rebind is requested.
        return false;
    }
    // Slot 0, page.asciiContent, sets bit 0x1, which the mask 0x60001 ties to etAsciiValue's text;
    // returning true lets the base class schedule a rebind.
    private boolean onChangePageAsciiContent(androidx.lifecycle.MutableLiveData<java.lang.String> PageAsciiContent, int fieldId) {
        // Only field id 0 sets the bit; any other field id returns false and leaves the flags as
        // they are. The same rule holds for each onChange method below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // Slot 1, page.hexContent, sets bit 0x2, which refreshes etHexValue's text under mask 0x60002.
    private boolean onChangePageHexContent(androidx.lifecycle.MutableLiveData<java.lang.String> PageHexContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // Slot 2, page.showLogSelectionTip, sets bit 0x4, which refreshes the visibility of
    // layoutToEnterLogSelectTip.
    private boolean onChangePageShowLogSelectionTip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageShowLogSelectionTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    // Slot 3, page.showTimestamp, sets bit 0x8, which refreshes mboundView5's checked state.
    private boolean onChangePageShowTimestamp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageShowTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    // Slot 4, page.showEncoding, sets bit 0x10, which refreshes tvShowEncoding's text.
    private boolean onChangePageShowEncoding(androidx.lifecycle.MutableLiveData<java.lang.String> PageShowEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    // Slot 5, page.writeFailBytes, sets bit 0x20, which reformats tvFailCount from its string
    // pattern.
    private boolean onChangePageWriteFailBytes(androidx.lifecycle.MutableLiveData<java.lang.Integer> PageWriteFailBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    // Slot 6, page.writeEncoding, sets bit 0x40; that one bit drives three things: the visibility
    // of etAsciiValue, the visibility of etHexValue, and tvWriteEncoding's text.
    private boolean onChangePageWriteEncoding(androidx.lifecycle.MutableLiveData<java.lang.String> PageWriteEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    // Slot 7, page.autoScroll, sets bit 0x80, which refreshes chkAutoScroll.
    private boolean onChangePageAutoScroll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageAutoScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    // Slot 8, page.writeSuccessBytes, sets bit 0x100, which reformats tvSuccessCount.
    private boolean onChangePageWriteSuccessBytes(androidx.lifecycle.MutableLiveData<java.lang.Integer> PageWriteSuccessBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    // Slot 9, page.showReceiveSetting, sets bit 0x200, which sets mboundView7's rotation.
    private boolean onChangePageShowReceiveSetting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageShowReceiveSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    // Slot 10, page.canWrite, sets bit 0x400, which enables or disables btnWrite.
    private boolean onChangePageCanWrite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageCanWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    // Slot 11, page.showWrite, sets bit 0x800, which refreshes mboundView4's checked state.
    private boolean onChangePageShowWrite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageShowWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    // Slot 12, page.writeDelay, sets bit 0x1000, which refreshes etDelay's text.
    private boolean onChangePageWriteDelay(androidx.lifecycle.MutableLiveData<java.lang.String> PageWriteDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    // Slot 13, page.receivedBytes, sets bit 0x2000, which refreshes tvReceiveData's text.
    private boolean onChangePageReceivedBytes(androidx.lifecycle.MutableLiveData<java.lang.Integer> PageReceivedBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    // Slot 14, page.showWriteSetting, sets bit 0x4000, which sets ivWriteIndicator's rotation.
    private boolean onChangePageShowWriteSetting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageShowWriteSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    // Slot 15, page.loopWrite, sets bit 0x8000, which refreshes chkLoop.
    private boolean onChangePageLoopWrite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageLoopWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    // Slot 16, page.filterKeyword, sets bit 0x10000, which refreshes etFilter's text.
    private boolean onChangePageFilterKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> PageFilterKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock; a change that arrives after
        // the clear sets a new bit and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once per pass; if no page is bound, every LiveData below is null and each view gets
        // its default value.
        ConnectionPage page = mPage;
        String pageAsciiContentGetValue = null;
        String pageHexContentGetValue = null;
        int pageShowLogSelectionTipViewVISIBLEViewGONE = 0;
        boolean pageShowTimestamp = false;
        String pageShowEncodingGetValue = null;
        String tvFailCountAndroidStringFailedCountPattern = null;
        String pageWriteEncodingGetValue = null;
        int pageWriteEncodingHexViewVISIBLEViewGONE = 0;
        int pageWriteEncodingHexViewGONEViewVISIBLE = 0;
        boolean pageAutoScroll = false;
        String tvSuccessCountAndroidStringSuccessCountPattern = null;
        int pageShowReceiveSettingInt180Int0 = 0;
        boolean pageCanWrite = false;
        boolean pageShowWrite = false;
        String pageWriteDelayGetValue = null;
        String pageReceivedBytesString = null;
        int pageShowWriteSettingInt0Int180 = 0;
        boolean pageLoopWrite = false;
        String pageFilterKeywordGetValue = null;

        // 0x7ffff covers bits 0x1 through 0x40000, that is all seventeen slot bits plus the page
        // bit and the full-invalidate bit.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            // Each block runs when its own slot bit, the page bit 0x20000 or the full bit 0x40000
            // is set; here 0x60001 is 0x40000, 0x20000 and 0x1 combined.
            if ((dirtyFlags & 0x60001L) != 0) {
                    LiveData<String> pageAsciiContent = null;
                    if (page != null) {
                        // read page.asciiContent
                        pageAsciiContent = page.getAsciiContent();
                    }
                    // Registering on every run of the block, even with null, keeps slot 0
                    // observing exactly what the current page returns; a null stops observation of
                    // the previous object.
                    updateLiveDataRegistration(0, pageAsciiContent);

                    if (pageAsciiContent != null) {
                        // read page.asciiContent.getValue()
                        pageAsciiContentGetValue = pageAsciiContent.getValue();
                    }
            }

            if ((dirtyFlags & 0x60002L) != 0) {
                    LiveData<String> pageHexContent = null;
                    if (page != null) {
                        // read page.hexContent
                        pageHexContent = page.getHexContent();
                    }
                    updateLiveDataRegistration(1, pageHexContent);

                    if (pageHexContent != null) {
                        // read page.hexContent.getValue()
                        pageHexContentGetValue = pageHexContent.getValue();
                    }
            }

            if ((dirtyFlags & 0x60004L) != 0) {
                    LiveData<Boolean> pageShowLogSelectionTip = null;
                    if (page != null) {
                        // read page.showLogSelectionTip
                        pageShowLogSelectionTip = page.getShowLogSelectionTip();
                    }
                    updateLiveDataRegistration(2, pageShowLogSelectionTip);

                    // read safeUnbox(page.showLogSelectionTip.getValue())
                    boolean pageShowLogSelectionTipGetValue = ViewDataBinding.safeUnbox(pageShowLogSelectionTip != null ? pageShowLogSelectionTip.getValue() : null);
                if((dirtyFlags & 0x60004L) != 0) {
                    if(pageShowLogSelectionTipGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read page.showLogSelectionTip.getValue() ? View.VISIBLE : View.GONE
                    pageShowLogSelectionTipViewVISIBLEViewGONE = ((pageShowLogSelectionTipGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x60008L) != 0) {
                    LiveData<Boolean> pageShowTimestamp1 = null;
                    if (page != null) {
                        // read page.showTimestamp
                        pageShowTimestamp1 = page.getShowTimestamp();
                    }
                    updateLiveDataRegistration(3, pageShowTimestamp1);

                    // read safeUnbox(page.showTimestamp.getValue())
                    pageShowTimestamp = ViewDataBinding.safeUnbox(pageShowTimestamp1 != null ? pageShowTimestamp1.getValue() : null);
            }

            if ((dirtyFlags & 0x60010L) != 0) {
                    LiveData<String> pageShowEncoding = null;
                    if (page != null) {
                        // read page.showEncoding
                        pageShowEncoding = page.getShowEncoding();
                    }
                    updateLiveDataRegistration(4, pageShowEncoding);

                    if (pageShowEncoding != null) {
                        // read page.showEncoding.getValue()
                        pageShowEncodingGetValue = pageShowEncoding.getValue();
                    }
            }

            if ((dirtyFlags & 0x60020L) != 0) {
                    LiveData<Integer> pageWriteFailBytes = null;
                    if (page != null) {
                        // read page.writeFailBytes
                        pageWriteFailBytes = page.getWriteFailBytes();
                    }
                    updateLiveDataRegistration(5, pageWriteFailBytes);

                    // May be null when there is no page or no value; it is passed as it is as the
                    // single format argument.
                    Integer pageWriteFailBytesGetValue = pageWriteFailBytes != null ? pageWriteFailBytes.getValue() : null;

                    // read @string/failed_count_pattern_1arg
                    tvFailCountAndroidStringFailedCountPattern = tvFailCount.getResources().getString(ResourceIds.Strings.failed_count_pattern_1arg, pageWriteFailBytesGetValue);
            }

            if ((dirtyFlags & 0x60040L) != 0) {
                    LiveData<String> pageWriteEncoding = null;
                    if (page != null) {
                        // read page.writeEncoding
                        pageWriteEncoding = page.getWriteEncoding();
                    }
                    updateLiveDataRegistration(6, pageWriteEncoding);

                    if (pageWriteEncoding != null) {
                        // read page.writeEncoding.getValue()
                        pageWriteEncodingGetValue = pageWriteEncoding.getValue();
                    }

                    // read "hex".equals(page.writeEncoding.getValue())
                    boolean pageWriteEncodingHex = "hex".equals(pageWriteEncodingGetValue);
                if((dirtyFlags & 0x60040L) != 0) {
                    if(pageWriteEncodingHex) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                    // read page.writeEncoding == "hex" ? View.VISIBLE : View.GONE
                    pageWriteEncodingHexViewVISIBLEViewGONE = ((pageWriteEncodingHex) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x60040L) != 0) {
                    if(pageWriteEncodingHex) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                    // read page.writeEncoding == "hex" ? View.GONE : View.VISIBLE
                    pageWriteEncodingHexViewGONEViewVISIBLE = ((pageWriteEncodingHex) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x60080L) != 0) {
                    LiveData<Boolean> pageAutoScroll1 = null;
                    if (page != null) {
                        // read page.autoScroll
                        pageAutoScroll1 = page.getAutoScroll();
                    }
                    updateLiveDataRegistration(7, pageAutoScroll1);

                    // read safeUnbox(page.autoScroll.getValue())
                    pageAutoScroll = ViewDataBinding.safeUnbox(pageAutoScroll1 != null ? pageAutoScroll1.getValue() : null);
            }

            if ((dirtyFlags & 0x60100L) != 0) {
                    LiveData<Integer> pageWriteSuccessBytes = null;
                    if (page != null) {
                        // read page.writeSuccessBytes
                        pageWriteSuccessBytes = page.getWriteSuccessBytes();
                    }
                    updateLiveDataRegistration(8, pageWriteSuccessBytes);

                    Integer pageWriteSuccessBytesGetValue = pageWriteSuccessBytes != null ? pageWriteSuccessBytes.getValue() : null;

                    // read @string/success_count_pattern_1arg
                    tvSuccessCountAndroidStringSuccessCountPattern = tvSuccessCount.getResources().getString(ResourceIds.Strings.success_count_pattern_1arg, pageWriteSuccessBytesGetValue);
            }

            if ((dirtyFlags & 0x60200L) != 0) {
                    LiveData<Boolean> pageShowReceiveSetting = null;
                    if (page != null) {
                        // read page.showReceiveSetting
                        pageShowReceiveSetting = page.getShowReceiveSetting();
                    }
                    updateLiveDataRegistration(9, pageShowReceiveSetting);

                    // read safeUnbox(page.showReceiveSetting.getValue())
                    boolean pageShowReceiveSettingGetValue = ViewDataBinding.safeUnbox(pageShowReceiveSetting != null ? pageShowReceiveSetting.getValue() : null);
                if((dirtyFlags & 0x60200L) != 0) {
                    if(pageShowReceiveSettingGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    // read page.showReceiveSetting.getValue() ? 180 : 0
                    pageShowReceiveSettingInt180Int0 = ((pageShowReceiveSettingGetValue) ? (180) : (0));
            }

            if ((dirtyFlags & 0x60400L) != 0) {
                    LiveData<Boolean> pageCanWrite1 = null;
                    if (page != null) {
                        // read page.canWrite
                        pageCanWrite1 = page.getCanWrite();
                    }
                    updateLiveDataRegistration(10, pageCanWrite1);

                    // read safeUnbox(page.canWrite.getValue())
                    pageCanWrite = ViewDataBinding.safeUnbox(pageCanWrite1 != null ? pageCanWrite1.getValue() : null);
            }

            if ((dirtyFlags & 0x60800L) != 0) {
                    LiveData<Boolean> pageShowWrite1 = null;
                    if (page != null) {
                        // read page.showWrite
                        pageShowWrite1 = page.getShowWrite();
                    }
                    updateLiveDataRegistration(11, pageShowWrite1);

                    // read safeUnbox(page.showWrite.getValue())
                    pageShowWrite = ViewDataBinding.safeUnbox(pageShowWrite1 != null ? pageShowWrite1.getValue() : null);
            }

            if ((dirtyFlags & 0x61000L) != 0) {
                    LiveData<String> pageWriteDelay = null;
                    if (page != null) {
                        // read page.writeDelay
                        pageWriteDelay = page.getWriteDelay();
                    }
                    updateLiveDataRegistration(12, pageWriteDelay);

                    if (pageWriteDelay != null) {
                        // read page.writeDelay.getValue()
                        pageWriteDelayGetValue = pageWriteDelay.getValue();
                    }
            }

            if ((dirtyFlags & 0x62000L) != 0) {
                    LiveData<Integer> pageReceivedBytes = null;
                    if (page != null) {
                        // read page.receivedBytes
                        pageReceivedBytes = page.getReceivedBytes();
                    }
                    updateLiveDataRegistration(13, pageReceivedBytes);

                    Integer pageReceivedBytesGetValue = pageReceivedBytes != null ? pageReceivedBytes.getValue() : null;

                    // read "" + page.receivedBytes.getValue()
                    pageReceivedBytesString = "" + pageReceivedBytesGetValue;
            }

            if ((dirtyFlags & 0x64000L) != 0) {
                    LiveData<Boolean> pageShowWriteSetting = null;
                    if (page != null) {
                        // read page.showWriteSetting
                        pageShowWriteSetting = page.getShowWriteSetting();
                    }
                    updateLiveDataRegistration(14, pageShowWriteSetting);

                    // read safeUnbox(page.showWriteSetting.getValue())
                    boolean pageShowWriteSettingGetValue = ViewDataBinding.safeUnbox(pageShowWriteSetting != null ? pageShowWriteSetting.getValue() : null);
                if((dirtyFlags & 0x64000L) != 0) {
                    if(pageShowWriteSettingGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read page.showWriteSetting.getValue() ? 0 : 180
                    pageShowWriteSettingInt0Int180 = ((pageShowWriteSettingGetValue) ? (0) : (180));
            }

            if ((dirtyFlags & 0x68000L) != 0) {
                    LiveData<Boolean> pageLoopWrite1 = null;
                    if (page != null) {
                        // read page.loopWrite
                        pageLoopWrite1 = page.getLoopWrite();
                    }
                    updateLiveDataRegistration(15, pageLoopWrite1);

                    // read safeUnbox(page.loopWrite.getValue())
                    pageLoopWrite = ViewDataBinding.safeUnbox(pageLoopWrite1 != null ? pageLoopWrite1.getValue() : null);
            }

            if ((dirtyFlags & 0x70000L) != 0) {
                    LiveData<String> pageFilterKeyword = null;
                    if (page != null) {
                        // read page.filterKeyword
                        pageFilterKeyword = page.getFilterKeyword();
                    }
                    updateLiveDataRegistration(16, pageFilterKeyword);

                    if (pageFilterKeyword != null) {
                        // read page.filterKeyword.getValue()
                        pageFilterKeywordGetValue = pageFilterKeyword.getValue();
                    }
            }
        }

        // Listeners are attached only in a pass that carries 0x40000, not on each value change;
        // setPage alone does not reattach them, and they still work because they read mPage when
        // an event arrives.
        if ((dirtyFlags & 0x40000L) != 0) {
            // api target 1

            this.btnWrite.setOnClickListener(mCallback3);
            // A null OnCheckedChangeListener plus the inverse listener means each checked change
            // only notifies the binding, which copies it into the page.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkAutoScroll, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkAutoScrollandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkLoop, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkLoopandroidCheckedAttrChanged);
            // Only the inverse listener is given, so every text change in etAsciiValue is copied
            // into page.asciiContent and nothing else runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAsciiValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAsciiValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDelay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDelayandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFilter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFilterandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHexValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHexValueandroidTextAttrChanged);
            // Source ids as given in the constructor: ivWriteIndicator 2, layoutCount 1, btnWrite
            // 3 and mboundView19 4.
            this.ivWriteIndicator.setOnClickListener(mCallback2);
            this.layoutCount.setOnClickListener(mCallback1);
            this.mboundView19.setOnClickListener(mCallback4);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, showWriteandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, showTimestampandroidCheckedAttrChanged);
        }
        // A disabled button gets no taps, so while canWrite is false or null the write path in
        // _internalCallbackOnClick is not reached from btnWrite.
        if ((dirtyFlags & 0x60400L) != 0) {
            // api target 1

            this.btnWrite.setEnabled(pageCanWrite);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkAutoScroll, pageAutoScroll);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkLoop, pageLoopWrite);
        }
        // The adapter skips setting text equal to what the field already shows, so echoes of the
        // user's own typing do not reset the cursor.
        if ((dirtyFlags & 0x60001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAsciiValue, pageAsciiContentGetValue);
        }
        // All three updates come from the same writeEncoding value, so the visible editor and the
        // encoding label always match.
        if ((dirtyFlags & 0x60040L) != 0) {
            // api target 1

            this.etAsciiValue.setVisibility(pageWriteEncodingHexViewGONEViewVISIBLE);
            this.etHexValue.setVisibility(pageWriteEncodingHexViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWriteEncoding, pageWriteEncodingGetValue);
        }
        // etDelay shows the page's String as it is; a null value clears the field.
        if ((dirtyFlags & 0x61000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDelay, pageWriteDelayGetValue);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFilter, pageFilterKeywordGetValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHexValue, pageHexContentGetValue);
        }
        // setRotation needs API level 11; on older builds the check skips it and the arrow keeps
        // its layout rotation.
        if ((dirtyFlags & 0x64000L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                this.ivWriteIndicator.setRotation(pageShowWriteSettingInt0Int180);
            }
        }
        // Uses the VISIBLE or GONE value chosen from showLogSelectionTip.
        if ((dirtyFlags & 0x60004L) != 0) {
            // api target 1

            this.layoutToEnterLogSelectTip.setVisibility(pageShowLogSelectionTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, pageShowWrite);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, pageShowTimestamp);
        }
        // Guarded by the same API 11 check as ivWriteIndicator; the angle is 180 or 0 from
        // showReceiveSetting.
        if ((dirtyFlags & 0x60200L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                this.mboundView7.setRotation(pageShowReceiveSettingInt180Int0);
            }
        }
        // The formatted text is built in the slot 5 block, so it is set only when that block also
        // ran in this pass.
        if ((dirtyFlags & 0x60020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFailCount, tvFailCountAndroidStringFailedCountPattern);
        }
        // Shows the concatenated count, which reads "null" when there is no page or no value.
        if ((dirtyFlags & 0x62000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiveData, pageReceivedBytesString);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowEncoding, pageShowEncodingGetValue);
        }
        // Formatted from writeSuccessBytes in the slot 8 block; it is set only under the same
        // 0x60100 mask.
        if ((dirtyFlags & 0x60100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuccessCount, tvSuccessCountAndroidStringSuccessCountPattern);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // page != null
        boolean pageJavaLangObjectNull = false;
        // page
        cn.wandersnail.universaldebugging.ui.spp.conn.ConnectionPage page = mPage;



        // sourceId is the number given to each ViewClickCallback in the constructor: 1
        // layoutCount, 2 ivWriteIndicator, 3 btnWrite, 4 mboundView19. Any other id matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // System.Action

                pageJavaLangObjectNull = (page) != (null);
                // With no page bound, for example before setPage, the tap does nothing.
                if (pageJavaLangObjectNull) {


                    // callback: page.toggleReceiveSettingView()
                    page.toggleReceiveSettingView();
                }
                break;
            }
            case 2: {
                // System.Action

                pageJavaLangObjectNull = (page) != (null);
                // Toggles the write settings; the page's resulting showWriteSetting change then
                // rotates ivWriteIndicator through bit 0x4000.
                if (pageJavaLangObjectNull) {


                    // callback: page.toggleWriteSettingView()
                    page.toggleWriteSettingView();
                }
                break;
            }
            case 3: {
                // System.Action

                pageJavaLangObjectNull = (page) != (null);
                // The write is started by the page itself; this binding only forwards the tap and
                // reads no input fields here.
                if (pageJavaLangObjectNull) {


                    // callback: page.write()
                    page.write();
                }
                break;
            }
            case 4: {
                // System.Action

                pageJavaLangObjectNull = (page) != (null);
                // The last case has no break, but because nothing follows it, control simply
                // leaves the switch.
                if (pageJavaLangObjectNull) {


                    // callback: page.dismissLogSelectionTip()
                    page.dismissLogSelectionTip();
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
