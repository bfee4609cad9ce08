/*
 * Keeps the views of the screen bound to a UsbConnectionViewModel in step with that model:
 * twenty-one observed LiveData values flow into text fields, check boxes, six toggles (cts, dtr,
 * cd, rts, dsr and ri), visibilities and rotations, and edits to nine views flow back through
 * inverse listeners. Each observed LiveData owns one bit of the shared mDirtyFlags word, from 0x1
 * to 0x100000. setViewModel owns 0x200000 and invalidateAll owns 0x400000. A change sets its bit
 * under the object's lock and requests a rebind, and executeBindings then takes and clears the
 * whole word and refreshes only the views whose bits are set. Four click callbacks route taps to
 * view-model methods through _internalCallbackOnClick.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.wandersnail.universaldebugging.R;
import cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel;

/**
 * The private constructor fills the base class's view fields from the bindings array, and a few
 * views with no such field are held here. The class is its own click handler, so each
 * ViewClickCallback it builds reports back to _internalCallbackOnClick on this instance.
 */
public class UsbConnectionActivityBindingImpl extends UsbConnectionActivityBinding    implements cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback.ClickCallbackHandler {

    /**
     * Null because mapBindings has no included layouts to expand for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 26 to 42 of the bindings array so mapBindings can place those views
     * by id. Slots 0 to 25 are the views found by their layout tags. None of the views listed here
     * is updated by executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is an R.id value and each value is the slot the view gets in the array built in
        // the public constructor. Every slot here must stay below the 43 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.layoutReceiveSetting, 28);
        sViewsWithIds.put(R.id.ivFullScreen, 29);
        sViewsWithIds.put(R.id.ivReceiveColor, 30);
        sViewsWithIds.put(R.id.tvReceive, 31);
        sViewsWithIds.put(R.id.ivSendColor, 32);
        sViewsWithIds.put(R.id.tvSendIndicator, 33);
        sViewsWithIds.put(R.id.tvSplitDelay, 34);
        sViewsWithIds.put(R.id.layoutState, 35);
        sViewsWithIds.put(R.id.layoutWrite, 36);
        sViewsWithIds.put(R.id.writeDivider, 37);
        sViewsWithIds.put(R.id.layoutValue, 38);
        sViewsWithIds.put(R.id.layoutWriteSettings, 39);
        sViewsWithIds.put(R.id.layoutEncoding, 40);
        sViewsWithIds.put(R.id.tvDelay, 41);
        // lv takes the last slot, 42, which is why the array size passed to mapBindings is 43.
        sViewsWithIds.put(R.id.lv, 42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView25 and the three fields below are views the base class does not expose. They are
     * kept so executeBindings and the click wiring can reach them. The root ConstraintLayout above
     * is held the same way.
     */
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView25;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox showWriteCheckBox;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView receiveSettingArrow;
    @NonNull
    private final android.view.View receiveSettingToggle;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * The numeric suffixes of the callback fields do not match their source ids: mCallback7
     * carries id 1, mCallback9 id 2, mCallback10 id 3 and mCallback11 id 4, as the private
     * constructor sets them.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener autoScrollListener = new androidx.databinding.InverseBindingListener() {
        // Copies chkAutoScroll's checked state into viewModel.autoScroll when it changes. If there
        // is no view model, or its autoScroll is null, the change is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.autoScroll
            boolean callbackArg_0 = chkAutoScroll.isChecked();
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.autoScroll
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoScroll = null;
            // viewModel.autoScroll != null
            boolean viewModelAutoScrollJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The LiveData is fetched from the model at each change rather than cached. After
                // setViewModel, the next edit therefore goes to the new model without re-attaching
                // this listener.
                viewModelAutoScroll = viewModel.getAutoScroll();

                viewModelAutoScrollJavaLangObjectNull = (viewModelAutoScroll) != (null);
                if (viewModelAutoScrollJavaLangObjectNull) {




                    // Bit 0x20000 tracks this same LiveData, so the value written here comes back
                    // to chkAutoScroll on the next pass.
                    viewModelAutoScroll.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as autoScrollListener, for chkLoop and viewModel.loopWrite (bit 0x10000).
     * The change is dropped when the model or its loopWrite is null.
     */
    private androidx.databinding.InverseBindingListener loopWriteListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loopWrite
            boolean callbackArg_0 = chkLoop.isChecked();
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loopWrite != null
            boolean viewModelLoopWriteJavaLangObjectNull = false;
            // viewModel.loopWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoopWrite = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLoopWrite = viewModel.getLoopWrite();

                viewModelLoopWriteJavaLangObjectNull = (viewModelLoopWrite) != (null);
                if (viewModelLoopWriteJavaLangObjectNull) {




                    // setValue must run on the main thread. That holds here because onChange fires
                    // from chkLoop's checked-change callback.
                    viewModelLoopWrite.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for chkShowTimestamp and viewModel.showTimestamp (bit 0x2).
     */
    private androidx.databinding.InverseBindingListener showTimestampListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showTimestamp
            boolean callbackArg_0 = chkShowTimestamp.isChecked();
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.showTimestamp != null
            boolean viewModelShowTimestampJavaLangObjectNull = false;
            // viewModel.showTimestamp
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTimestamp = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelShowTimestamp = viewModel.getShowTimestamp();

                viewModelShowTimestampJavaLangObjectNull = (viewModelShowTimestamp) != (null);
                if (viewModelShowTimestampJavaLangObjectNull) {




                    // The new value comes back to chkShowTimestamp on the next pass through bit
                    // 0x2. The checked-state adapter does nothing when the box already has that
                    // state, so the round trip ends there.
                    viewModelShowTimestamp.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the text of etAsciiValue into viewModel.asciiContent (bit 0x100000). The text is stored as
     * typed, so an empty field becomes an empty string.
     */
    private androidx.databinding.InverseBindingListener asciiContentListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.asciiContent
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAsciiValue);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            // viewModel.asciiContent != null
            boolean viewModelAsciiContentJavaLangObjectNull = false;
            // viewModel.asciiContent
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAsciiContent = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAsciiContent = viewModel.getAsciiContent();

                viewModelAsciiContentJavaLangObjectNull = (viewModelAsciiContent) != (null);
                if (viewModelAsciiContentJavaLangObjectNull) {




                    // Only asciiContent is written. hexContent keeps whatever it held, even though
                    // executeBindings shows only one of etAsciiValue and etHexValue at a time.
                    viewModelAsciiContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etDelay's text into viewModel.writeDelay (bit 0x200) as a String. No parsing or
     * range check happens in this class, so empty or non-numeric input reaches the model
     * unchanged.
     */
    private androidx.databinding.InverseBindingListener writeDelayListener = new androidx.databinding.InverseBindingListener() {
        // Each keystroke in etDelay triggers this through the text watcher that executeBindings
        // attaches, so the model sees every partial value: typing 100 stores "1", then "10", then
        // "100".
        @Override
        public void onChange() {
            // Inverse of viewModel.writeDelay
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDelay);
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.writeDelay != null
            boolean viewModelWriteDelayJavaLangObjectNull = false;
            // viewModel.writeDelay
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWriteDelay = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelWriteDelay = viewModel.getWriteDelay();

                viewModelWriteDelayJavaLangObjectNull = (viewModelWriteDelay) != (null);
                if (viewModelWriteDelayJavaLangObjectNull) {




                    viewModelWriteDelay.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etFilter's text into viewModel.filterKeyword (bit 0x100) on every text change, with
     * the same null-guarded steps as the other inverse listeners. With no model, or a null
     * filterKeyword, the keystroke is dropped.
     */
    private androidx.databinding.InverseBindingListener filterKeywordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.filterKeyword
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFilter);
            // localize variables for thread safety
            // viewModel.filterKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFilterKeyword = null;
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.filterKeyword != null
            boolean viewModelFilterKeywordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFilterKeyword = viewModel.getFilterKeyword();

                viewModelFilterKeywordJavaLangObjectNull = (viewModelFilterKeyword) != (null);
                if (viewModelFilterKeywordJavaLangObjectNull) {




                    // The stored text returns to etFilter through bit 0x100. The text adapter
                    // leaves the field alone when its content already matches, so the cursor stays
                    // put and no second change fires.
                    viewModelFilterKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etHexValue's text into viewModel.hexContent (bit 0x4). No hex check is made here.
     */
    private androidx.databinding.InverseBindingListener hexContentListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hexContent
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHexValue);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            // viewModel.hexContent != null
            boolean viewModelHexContentJavaLangObjectNull = false;
            // viewModel.hexContent
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHexContent = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelHexContent = viewModel.getHexContent();

                viewModelHexContentJavaLangObjectNull = (viewModelHexContent) != (null);
                if (viewModelHexContentJavaLangObjectNull) {




                    viewModelHexContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etSplitDelay's text into viewModel.splitDelay (bit 0x400) as raw text. Like
     * writeDelay, it stays a String with no parsing in this class, and the change is dropped when
     * the model or its splitDelay is null.
     */
    private androidx.databinding.InverseBindingListener splitDelayListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.splitDelay
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSplitDelay);
            // localize variables for thread safety
            // viewModel.splitDelay
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSplitDelay = null;
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.splitDelay != null
            boolean viewModelSplitDelayJavaLangObjectNull = false;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSplitDelay = viewModel.getSplitDelay();

                viewModelSplitDelayJavaLangObjectNull = (viewModelSplitDelay) != (null);
                if (viewModelSplitDelayJavaLangObjectNull) {




                    viewModelSplitDelay.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the checked state of showWriteCheckBox, a view held in this class rather than the
     * base, into viewModel.showWrite (bit 0x8000). The change is dropped when the model or its
     * showWrite is null.
     */
    private androidx.databinding.InverseBindingListener showWriteListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showWrite
            boolean callbackArg_0 = showWriteCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
            // viewModel.showWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWrite = null;
            // viewModel.showWrite != null
            boolean viewModelShowWriteJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelShowWrite = viewModel.getShowWrite();

                viewModelShowWriteJavaLangObjectNull = (viewModelShowWrite) != (null);
                if (viewModelShowWriteJavaLangObjectNull) {




                    viewModelShowWrite.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x100000 follow the 21 LiveData slots in onFieldChange order, so slot n owns 1
     * << n. 0x200000 marks a new view model and 0x400000 a full refresh. Starting at -1 marks
     * everything pending until the constructor's invalidateAll replaces it with 0x400000. Every
     * read and write of this field is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root and fills a 43-slot array with its views, found either
     * by tag or through sViewsWithIds. The private constructor then hands those views out.
     */
    public UsbConnectionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Splits the mapBindings array between the base class fields and the extra fields here, clears
     * the view tags, builds the click callbacks and schedules the first full bind.
     */
    private UsbConnectionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the count of observed LiveData slots: the same 0 to 20 that onFieldChange switches
        // on and that updateLiveDataRegistration uses in executeBindings. A new observed value
        // needs this count raised together with a new case and a new bit.
        super(bindingComponent, root, 21
            , (com.google.android.material.appbar.AppBarLayout) bindings[26]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.ToggleButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.ListView) bindings[42]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            );
        // setTag(null) clears the layout tag that mapBindings used to find each bound view, so the
        // view's tag is free once binding is set up.
        this.btnWrite.setTag(null);
        this.chkAutoScroll.setTag(null);
        this.chkLoop.setTag(null);
        this.chkShowTimestamp.setTag(null);
        this.etAsciiValue.setTag(null);
        this.etDelay.setTag(null);
        this.etFilter.setTag(null);
        this.etHexValue.setTag(null);
        this.etSplitDelay.setTag(null);
        this.ivWriteIndicator.setTag(null);
        this.layoutToEnterLogSelectTip.setTag(null);
        // Slot 0 is the root layout, held here so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView25 = (cn.wandersnail.widget.textview.RoundTextView) bindings[25];
        this.mboundView25.setTag(null);
        // Slots 4, 7 and 8 hold the check box, the arrow and the tap area whose fields live in
        // this class. executeBindings binds all three: checked state, rotation and click listener
        // respectively.
        this.showWriteCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.showWriteCheckBox.setTag(null);
        this.receiveSettingArrow = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.receiveSettingArrow.setTag(null);
        this.receiveSettingToggle = (android.view.View) bindings[8];
        this.receiveSettingToggle.setTag(null);
        this.toggleCD.setTag(null);
        this.toggleCTS.setTag(null);
        this.toggleDSR.setTag(null);
        this.toggleDTR.setTag(null);
        this.toggleRI.setTag(null);
        this.toggleRTS.setTag(null);
        this.tvShowEncoding.setTag(null);
        this.tvWriteEncoding.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 2);
        // The second argument is the source id that the switch in _internalCallbackOnClick
        // matches. All four callbacks share this instance as their handler.
        mCallback7 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 1);
        mCallback11 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 4);
        mCallback10 = new cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback(this, 3);
        // invalidateAll comes last because it requests the first rebind, and executeBindings reads
        // the callback and view fields assigned above.
        invalidateAll();
    }

    /**
     * Marks only the 0x400000 bit, yet every block in executeBindings tests 0x400000 together with
     * its own bit. One full pass therefore refreshes all views and also attaches the listeners,
     * which are attached only under this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: any pending bits are replaced, and nothing is lost
                // because 0x400000 already triggers every block those bits would.
                mDirtyFlags = 0x400000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    /**
     * True while any bit is set. executeBindings clears the word at its start, so this reads false
     * during and after a pass unless a new change arrives.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the variable id of viewModel. Any other id is not handled and returns false.
        if (25 == variableId) {
            setViewModel((cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and marks 0x200000, so the next pass re-reads all 21 LiveData from it
     * and moves each observer to the new instance. A null model is allowed: the pass then
     * unregisters every slot, unchecks the boxes, clears the texts, hides the six toggles and
     * disables btnWrite.
     */
    @Override
    public void setViewModel(@Nullable cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel ViewModel) {
        // The field is written outside the lock, which guards only mDirtyFlags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Uses the same id, 25, that setVariable accepts.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Called by the base class when the LiveData observed at slot localFieldId changes. Returning
     * true tells it the change matters and a rebind should follow. Any id outside 0 to 20 falls
     * through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Cases are in slot order, and each slot number must match the one passed to
            // updateLiveDataRegistration for the same LiveData. For example, slot 14 is
            // showEncoding in both places.
            case 0 :
                return onChangeViewModelCts((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHexContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowWriteSetting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDtr((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowReceiveSetting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelCd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelCanWrite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFilterKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelWriteDelay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelSplitDelay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelRts((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelDsr((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelShowLogSelectionTip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelShowEncoding((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelShowWrite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelLoopWrite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelAutoScroll((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelWriteEncoding((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelRi((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelAsciiContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange method below follows one rule. fieldId 0, which is what a LiveData change
     * reports, ORs the slot's bit into mDirtyFlags and returns true. Any other fieldId changes
     * nothing and returns false. For example, slot 0 (cts) sets 0x1, and slot 9 (writeDelay) sets
     * 0x200, which is 1 << 9.
     */
    private boolean onChangeViewModelCts(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTimestamp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHexContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHexContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWriteSetting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWriteSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDtr(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDtr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowReceiveSetting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowReceiveSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * canWrite's bit 0x80 drives btnWrite's enabled state and both tint colors of ivWriteIndicator
     * in the same pass.
     */
    private boolean onChangeViewModelCanWrite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFilterKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWriteDelay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWriteDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSplitDelay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSplitDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRts(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDsr(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDsr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLogSelectionTip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLogSelectionTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEncoding(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * showWrite's writes from showWriteListener come back through this bit, which closes the loop
     * with showWriteCheckBox.
     */
    private boolean onChangeViewModelShowWrite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoopWrite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoopWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoScroll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWriteEncoding(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWriteEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRi(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * asciiContent has the highest slot bit, 0x100000. The next bit up, 0x200000, belongs to
     * setViewModel, so adding a slot would also mean moving the view-model and full-refresh bits
     * and every mask built on them.
     */
    private boolean onChangeViewModelAsciiContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAsciiContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. For each slot whose own bit, 0x200000 or 0x400000 is set, it re-reads
     * the LiveData from the current model, re-registers its observer and derives the view values.
     * It then applies those values to the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A LiveData change that lands
            // while the views are being updated therefore sets a fresh bit and causes another pass
            // instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, and every block below uses this local. A setViewModel call during the pass
        // therefore affects only the next pass, which its own 0x200000 bit schedules.
        UsbConnectionViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCtsGetValue = null;
        boolean viewModelCtsNotNull = false;
        int viewModelCtsVisibility = 0;
        boolean viewModelShowTimestampGetValue = false;
        java.lang.String viewModelHexContentGetValue = null;
        int viewModelShowWriteSettingRotation = 0;
        java.lang.Boolean viewModelDtrGetValue = null;
        boolean viewModelDtrNotNull = false;
        int viewModelDtrVisibility = 0;
        int viewModelShowReceiveSettingRotation = 0;
        java.lang.Boolean viewModelCdGetValue = null;
        boolean viewModelCdNotNull = false;
        int viewModelCdVisibility = 0;
        boolean viewModelCanWriteGetValue = false;
        int writeIconColor = 0;
        int writeIndicatorColor = 0;
        java.lang.String viewModelFilterKeywordGetValue = null;
        java.lang.String viewModelWriteDelayGetValue = null;
        java.lang.String viewModelSplitDelayGetValue = null;
        java.lang.Boolean viewModelRtsGetValue = null;
        boolean viewModelRtsNotNull = false;
        int viewModelRtsVisibility = 0;
        java.lang.Boolean viewModelDsrGetValue = null;
        boolean viewModelDsrNotNull = false;
        int viewModelDsrVisibility = 0;
        int viewModelShowLogSelectionTipVisibility = 0;
        java.lang.String viewModelShowEncodingGetValue = null;
        boolean viewModelShowWriteGetValue = false;
        boolean viewModelLoopWriteGetValue = false;
        boolean viewModelAutoScrollGetValue = false;
        java.lang.String viewModelWriteEncodingGetValue = null;
        int hexVisibility = 0;
        int asciiVisibility = 0;
        java.lang.Boolean viewModelRiGetValue = null;
        boolean viewModelRiNotNull = false;
        int viewModelRiVisibility = 0;
        java.lang.String viewModelAsciiContentGetValue = null;

        // 0x7fffff covers all 23 bits in use: 21 slots plus 0x200000 and 0x400000. With none of
        // them set, no value is read, and the apply steps below, which test the same masks, do
        // nothing.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // Every slot mask is 0x600000 OR-ed with the slot's bit; for cts that gives 0x600001.
            // This block runs on a cts change, a new model or a full refresh, and is skipped when,
            // say, only writeDelay (0x200) changed.
            if ((dirtyFlags & 0x600001L) != 0) {
                LiveData<java.lang.Boolean> viewModelCts = null;
                if (viewModel != null) {
                    // read viewModel.cts
                    viewModelCts = viewModel.getCts();
                }
                // Registering on each pass keeps the observer on the LiveData of the current
                // model: with a new model, the old registration is dropped for this slot, and a
                // null LiveData leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelCts);
                if (viewModelCts != null) {
                    // read viewModel.cts.getValue()
                    viewModelCtsGetValue = viewModelCts.getValue();
                }
                // A null cts leaves toggleCTS INVISIBLE and unchecked, so it keeps its space in the
                // layout. Any non-null value shows it and becomes its checked state. The same rule
                // holds for dtr, cd, rts, dsr and ri, each with its own toggle.
                viewModelCtsNotNull = (viewModelCtsGetValue) != (null);
                boolean viewModelCtsNull = (viewModelCtsGetValue) == (null);
                dirtyFlags |= viewModelCtsNotNull ? 0x1000000L : 0x800000L;
                dirtyFlags |= viewModelCtsNull ? 0x40000000000000L : 0x20000000000000L;
                // read viewModel.cts.getValue() == null ? View.INVISIBLE : View.VISIBLE
                viewModelCtsVisibility = viewModelCtsNull ? 4 : 0;
            }
            // showTimestamp, showWrite, loopWrite and autoScroll are two-way. Their blocks push
            // the value to a check box, and the matching inverse listener pushes user changes back
            // into the same LiveData.
            if ((dirtyFlags & 0x600002L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowTimestamp = null;
                if (viewModel != null) {
                    // read viewModel.showTimestamp
                    viewModelShowTimestamp = viewModel.getShowTimestamp();
                }
                updateLiveDataRegistration(1, viewModelShowTimestamp);
                // safeUnbox turns a missing LiveData or a null value into false, so
                // chkShowTimestamp is then unchecked.
                viewModelShowTimestampGetValue = ViewDataBinding.safeUnbox(viewModelShowTimestamp != null ? viewModelShowTimestamp.getValue() : null);
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                LiveData<java.lang.String> viewModelHexContent = null;
                if (viewModel != null) {
                    // read viewModel.hexContent
                    viewModelHexContent = viewModel.getHexContent();
                }
                updateLiveDataRegistration(2, viewModelHexContent);
                if (viewModelHexContent != null) {
                    // read viewModel.hexContent.getValue()
                    viewModelHexContentGetValue = viewModelHexContent.getValue();
                }
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowWriteSetting = null;
                if (viewModel != null) {
                    // read viewModel.showWriteSetting
                    viewModelShowWriteSetting = viewModel.getShowWriteSetting();
                }
                updateLiveDataRegistration(3, viewModelShowWriteSetting);
                // Maps the flag to ivWriteIndicator's rotation: true gives 0 degrees, and false or
                // a missing value gives 180.
                boolean showWriteSetting = ViewDataBinding.safeUnbox(viewModelShowWriteSetting != null ? viewModelShowWriteSetting.getValue() : null);
                dirtyFlags |= showWriteSetting ? 0x100000000L : 0x80000000L;
                // read showWriteSetting ? 0 : 180
                viewModelShowWriteSettingRotation = showWriteSetting ? 0 : 180;
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                LiveData<java.lang.Boolean> viewModelDtr = null;
                if (viewModel != null) {
                    // read viewModel.dtr
                    viewModelDtr = viewModel.getDtr();
                }
                updateLiveDataRegistration(4, viewModelDtr);
                if (viewModelDtr != null) {
                    // read viewModel.dtr.getValue()
                    viewModelDtrGetValue = viewModelDtr.getValue();
                }
                boolean viewModelDtrNull = (viewModelDtrGetValue) == (null);
                viewModelDtrNotNull = (viewModelDtrGetValue) != (null);
                dirtyFlags |= viewModelDtrNull ? 0x10000000000L : 0x8000000000L;
                dirtyFlags |= viewModelDtrNotNull ? 0x1000000000000000L : 0x800000000000000L;
                // read viewModel.dtr.getValue() == null ? View.INVISIBLE : View.VISIBLE
                viewModelDtrVisibility = viewModelDtrNull ? 4 : 0;
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowReceiveSetting = null;
                if (viewModel != null) {
                    // read viewModel.showReceiveSetting
                    viewModelShowReceiveSetting = viewModel.getShowReceiveSetting();
                }
                updateLiveDataRegistration(5, viewModelShowReceiveSetting);
                // The receive arrow uses the opposite mapping: showReceiveSetting true gives 180
                // degrees, and false or null gives 0.
                boolean showReceiveSetting = ViewDataBinding.safeUnbox(viewModelShowReceiveSetting != null ? viewModelShowReceiveSetting.getValue() : null);
                dirtyFlags |= showReceiveSetting ? 0x4000000L : 0x2000000L;
                // read showReceiveSetting ? 180 : 0
                viewModelShowReceiveSettingRotation = showReceiveSetting ? 180 : 0;
            }
            if ((dirtyFlags & 0x600040L) != 0) {
                LiveData<java.lang.Boolean> viewModelCd = null;
                if (viewModel != null) {
                    // read viewModel.cd
                    viewModelCd = viewModel.getCd();
                }
                updateLiveDataRegistration(6, viewModelCd);
                if (viewModelCd != null) {
                    // read viewModel.cd.getValue()
                    viewModelCdGetValue = viewModelCd.getValue();
                }
                boolean viewModelCdNull = (viewModelCdGetValue) == (null);
                viewModelCdNotNull = (viewModelCdGetValue) != (null);
                dirtyFlags |= viewModelCdNull ? 0x10000000L : 0x8000000L;
                dirtyFlags |= viewModelCdNotNull ? 0x40000000000L : 0x20000000000L;
                // read viewModel.cd.getValue() == null ? View.INVISIBLE : View.VISIBLE
                viewModelCdVisibility = viewModelCdNull ? 4 : 0;
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                LiveData<java.lang.Boolean> viewModelCanWrite = null;
                if (viewModel != null) {
                    // read viewModel.canWrite
                    viewModelCanWrite = viewModel.getCanWrite();
                }
                updateLiveDataRegistration(7, viewModelCanWrite);
                // A null or missing canWrite unboxes to false, so with no model btnWrite is
                // disabled and the indicator is tinted gray.
                viewModelCanWriteGetValue = ViewDataBinding.safeUnbox(viewModelCanWrite != null ? viewModelCanWrite.getValue() : null);
                if (viewModelCanWriteGetValue) {
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x800000000000L;
                }
                // read canWrite ? @color/app_color_blue : @color/gray
                writeIconColor = getColorFromResource(ivWriteIndicator, viewModelCanWriteGetValue ? R.color.app_color_blue : R.color.gray);
                if (viewModelCanWriteGetValue) {
                    writeIndicatorColor = getColorFromResource(ivWriteIndicator, R.color.app_color_blue);
                }
                else {
                    writeIndicatorColor = getColorFromResource(ivWriteIndicator, R.color.gray);
                }
            }
            // filterKeyword, writeDelay and splitDelay are plain text copies. A null LiveData or
            // null value leaves the local null, and that null is what the text adapter receives
            // for the field.
            if ((dirtyFlags & 0x600100L) != 0) {
                LiveData<java.lang.String> viewModelFilterKeyword = null;
                if (viewModel != null) {
                    // read viewModel.filterKeyword
                    viewModelFilterKeyword = viewModel.getFilterKeyword();
                }
                updateLiveDataRegistration(8, viewModelFilterKeyword);
                if (viewModelFilterKeyword != null) {
                    // read viewModel.filterKeyword.getValue()
                    viewModelFilterKeywordGetValue = viewModelFilterKeyword.getValue();
                }
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                LiveData<java.lang.String> viewModelWriteDelay = null;
                if (viewModel != null) {
                    // read viewModel.writeDelay
                    viewModelWriteDelay = viewModel.getWriteDelay();
                }
                updateLiveDataRegistration(9, viewModelWriteDelay);
                if (viewModelWriteDelay != null) {
                    // read viewModel.writeDelay.getValue()
                    viewModelWriteDelayGetValue = viewModelWriteDelay.getValue();
                }
            }
            if ((dirtyFlags & 0x600400L) != 0) {
                LiveData<java.lang.String> viewModelSplitDelay = null;
                if (viewModel != null) {
                    // read viewModel.splitDelay
                    viewModelSplitDelay = viewModel.getSplitDelay();
                }
                updateLiveDataRegistration(10, viewModelSplitDelay);
                if (viewModelSplitDelay != null) {
                    // read viewModel.splitDelay.getValue()
                    viewModelSplitDelayGetValue = viewModelSplitDelay.getValue();
                }
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                LiveData<java.lang.Boolean> viewModelRts = null;
                if (viewModel != null) {
                    // read viewModel.rts
                    viewModelRts = viewModel.getRts();
                }
                updateLiveDataRegistration(11, viewModelRts);
                if (viewModelRts != null) {
                    // read viewModel.rts.getValue()
                    viewModelRtsGetValue = viewModelRts.getValue();
                }
                boolean viewModelRtsNull = (viewModelRtsGetValue) == (null);
                viewModelRtsNotNull = (viewModelRtsGetValue) != (null);
                dirtyFlags |= viewModelRtsNull ? 0x400000000L : 0x200000000L;
                dirtyFlags |= viewModelRtsNotNull ? 0x100000000000L : 0x80000000000L;
                // read viewModel.rts.getValue() == null ? View.INVISIBLE : View.VISIBLE
                viewModelRtsVisibility = viewModelRtsNull ? 4 : 0;
            }
            if ((dirtyFlags & 0x601000L) != 0) {
                LiveData<java.lang.Boolean> viewModelDsr = null;
                if (viewModel != null) {
                    // read viewModel.dsr
                    viewModelDsr = viewModel.getDsr();
                }
                updateLiveDataRegistration(12, viewModelDsr);
                if (viewModelDsr != null) {
                    // read viewModel.dsr.getValue()
                    viewModelDsrGetValue = viewModelDsr.getValue();
                }
                boolean viewModelDsrNull = (viewModelDsrGetValue) == (null);
                viewModelDsrNotNull = (viewModelDsrGetValue) != (null);
                dirtyFlags |= viewModelDsrNull ? 0x40000000L : 0x20000000L;
                dirtyFlags |= viewModelDsrNotNull ? 0x400000000000L : 0x200000000000L;
                // read viewModel.dsr.getValue() == null ? View.INVISIBLE : View.VISIBLE
                viewModelDsrVisibility = viewModelDsrNull ? 4 : 0;
            }
            if ((dirtyFlags & 0x602000L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowLogSelectionTip = null;
                if (viewModel != null) {
                    // read viewModel.showLogSelectionTip
                    viewModelShowLogSelectionTip = viewModel.getShowLogSelectionTip();
                }
                updateLiveDataRegistration(13, viewModelShowLogSelectionTip);
                // Unlike the six toggles, the tip uses GONE (8) when hidden, so it takes no space.
                // showLogSelectionTip true gives VISIBLE (0).
                boolean showLogSelectionTip = ViewDataBinding.safeUnbox(viewModelShowLogSelectionTip != null ? viewModelShowLogSelectionTip.getValue() : null);
                dirtyFlags |= showLogSelectionTip ? 0x400000000000000L : 0x200000000000000L;
                // read showLogSelectionTip ? View.VISIBLE : View.GONE
                viewModelShowLogSelectionTipVisibility = showLogSelectionTip ? 0 : 8;
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                LiveData<java.lang.String> viewModelShowEncoding = null;
                if (viewModel != null) {
                    // read viewModel.showEncoding
                    viewModelShowEncoding = viewModel.getShowEncoding();
                }
                updateLiveDataRegistration(14, viewModelShowEncoding);
                if (viewModelShowEncoding != null) {
                    // read viewModel.showEncoding.getValue()
                    viewModelShowEncodingGetValue = viewModelShowEncoding.getValue();
                }
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowWrite = null;
                if (viewModel != null) {
                    // read viewModel.showWrite
                    viewModelShowWrite = viewModel.getShowWrite();
                }
                updateLiveDataRegistration(15, viewModelShowWrite);
                viewModelShowWriteGetValue = ViewDataBinding.safeUnbox(viewModelShowWrite != null ? viewModelShowWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                LiveData<java.lang.Boolean> viewModelLoopWrite = null;
                if (viewModel != null) {
                    // read viewModel.loopWrite
                    viewModelLoopWrite = viewModel.getLoopWrite();
                }
                updateLiveDataRegistration(16, viewModelLoopWrite);
                viewModelLoopWriteGetValue = ViewDataBinding.safeUnbox(viewModelLoopWrite != null ? viewModelLoopWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                LiveData<java.lang.Boolean> viewModelAutoScroll = null;
                if (viewModel != null) {
                    // read viewModel.autoScroll
                    viewModelAutoScroll = viewModel.getAutoScroll();
                }
                updateLiveDataRegistration(17, viewModelAutoScroll);
                viewModelAutoScrollGetValue = ViewDataBinding.safeUnbox(viewModelAutoScroll != null ? viewModelAutoScroll.getValue() : null);
            }
            // One encoding value feeds three views: tvWriteEncoding shows it as text, and it picks
            // which of etHexValue and etAsciiValue is visible. With "hex", hexVisibility is 0 and
            // asciiVisibility is 8; with any other value the two swap.
            if ((dirtyFlags & 0x640000L) != 0) {
                LiveData<java.lang.String> viewModelWriteEncoding = null;
                if (viewModel != null) {
                    // read viewModel.writeEncoding
                    viewModelWriteEncoding = viewModel.getWriteEncoding();
                }
                updateLiveDataRegistration(18, viewModelWriteEncoding);
                if (viewModelWriteEncoding != null) {
                    // read viewModel.writeEncoding.getValue()
                    viewModelWriteEncodingGetValue = viewModelWriteEncoding.getValue();
                }
                // read "hex".equals(viewModel.writeEncoding.getValue())
                boolean isHex = "hex".equals(viewModelWriteEncodingGetValue);
                dirtyFlags |= isHex ? 0x1000000000L : 0x800000000L;
                // The match is exact and case-sensitive. A null encoding, or one spelled "HEX",
                // counts as not hex, so etAsciiValue shows and etHexValue is gone.
                boolean isNotHex = !isHex;
                // hex input is shown only for hex encoding, ascii input otherwise
                hexVisibility = isHex ? 0 : 8;
                dirtyFlags |= isNotHex ? 0x4000000000000L : 0x2000000000000L;
                asciiVisibility = isNotHex ? 0 : 8;
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                LiveData<java.lang.Boolean> viewModelRi = null;
                if (viewModel != null) {
                    // read viewModel.ri
                    viewModelRi = viewModel.getRi();
                }
                updateLiveDataRegistration(19, viewModelRi);
                if (viewModelRi != null) {
                    // read viewModel.ri.getValue()
                    viewModelRiGetValue = viewModelRi.getValue();
                }
                boolean viewModelRiNull = (viewModelRiGetValue) == (null);
                viewModelRiNotNull = (viewModelRiGetValue) != (null);
                dirtyFlags |= viewModelRiNull ? 0x100000000000000L : 0x80000000000000L;
                dirtyFlags |= viewModelRiNotNull ? 0x10000000000000L : 0x8000000000000L;
                // read viewModel.ri.getValue() == null ? View.INVISIBLE : View.VISIBLE
                viewModelRiVisibility = viewModelRiNull ? 4 : 0;
            }
            // Mask 0x700000 joins the slot bit 0x100000 with 0x200000 and 0x400000. Because the
            // three bits are adjacent, the mask reads as one run.
            if ((dirtyFlags & 0x700000L) != 0) {
                LiveData<java.lang.String> viewModelAsciiContent = null;
                if (viewModel != null) {
                    // read viewModel.asciiContent
                    viewModelAsciiContent = viewModel.getAsciiContent();
                }
                updateLiveDataRegistration(20, viewModelAsciiContent);
                if (viewModelAsciiContent != null) {
                    // read viewModel.asciiContent.getValue()
                    viewModelAsciiContentGetValue = viewModelAsciiContent.getValue();
                }
            }
        }
        // Checked states are unboxed only when that slot's block ran this pass and the value was
        // non-null. Otherwise NotNull keeps its false default, so booleanValue is never called on
        // null. For example, dtr = Boolean.FALSE gives a visible, unchecked toggleDTR, while dtr =
        // null gives an invisible, unchecked one.
        boolean viewModelCtsChecked = false;
        if ((dirtyFlags & 0x600001L) != 0 && viewModelCtsNotNull) {
            viewModelCtsChecked = viewModelCtsGetValue.booleanValue();
        }
        boolean viewModelCdChecked = false;
        if ((dirtyFlags & 0x600040L) != 0 && viewModelCdNotNull) {
            viewModelCdChecked = viewModelCdGetValue.booleanValue();
        }
        boolean viewModelRtsChecked = false;
        if ((dirtyFlags & 0x600800L) != 0 && viewModelRtsNotNull) {
            viewModelRtsChecked = viewModelRtsGetValue.booleanValue();
        }
        boolean viewModelDsrChecked = false;
        if ((dirtyFlags & 0x601000L) != 0 && viewModelDsrNotNull) {
            viewModelDsrChecked = viewModelDsrGetValue.booleanValue();
        }
        boolean viewModelRiChecked = false;
        if ((dirtyFlags & 0x680000L) != 0 && viewModelRiNotNull) {
            viewModelRiChecked = viewModelRiGetValue.booleanValue();
        }
        boolean viewModelDtrChecked = false;
        if ((dirtyFlags & 0x600010L) != 0 && viewModelDtrNotNull) {
            viewModelDtrChecked = viewModelDtrGetValue.booleanValue();
        }
        // Wiring runs only on a full refresh: the first pass after the constructor's
        // invalidateAll, or after a later invalidateAll call. setViewModel does not need it,
        // because the listeners and click handlers read mViewModel when they fire.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.btnWrite.setOnClickListener(mCallback10);
            // Passing null as the plain listener leaves only the inverse listener reacting to a
            // checked change, so each toggle of the box is written straight to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkAutoScroll, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoScrollListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkLoop, (android.widget.CompoundButton.OnCheckedChangeListener)null, loopWriteListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkShowTimestamp, (android.widget.CompoundButton.OnCheckedChangeListener)null, showTimestampListener);
            // Each text field gets only its inverse listener, with no before, on or after hooks,
            // so each edit writes the field's full text to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAsciiValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, asciiContentListener);


            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDelay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, writeDelayListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFilter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterKeywordListener);


            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHexValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hexContentListener);


            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSplitDelay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, splitDelayListener);


            this.ivWriteIndicator.setOnClickListener(mCallback9);
            this.mboundView25.setOnClickListener(mCallback11);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showWriteCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, showWriteListener);
            this.receiveSettingToggle.setOnClickListener(mCallback7);
        }
        // The enabled state follows canWrite with no other condition. A tap on btnWrite therefore
        // reaches the model only while canWrite is true.
        if ((dirtyFlags & 0x600080L) != 0) {
            this.btnWrite.setEnabled(viewModelCanWriteGetValue);
            // setImageTintList exists from API 21; below that, this class does not change the
            // indicator's tint.
            if(getBuildSdkInt() >= 21) {
                this.ivWriteIndicator.setImageTintList(Converters.convertColorToColorStateList(writeIconColor));
                this.ivWriteIndicator.setImageTintList(Converters.convertColorToColorStateList(writeIndicatorColor));
            }
        }
        // The order of these apply steps does not matter, because each one touches only its own
        // view and uses values already computed in the read phase.
        if ((dirtyFlags & 0x620000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chkAutoScroll, viewModelAutoScrollGetValue);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chkLoop, viewModelLoopWriteGetValue);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chkShowTimestamp, viewModelShowTimestampGetValue);
        }
        // asciiContent is written even while etAsciiValue is GONE, so switching the encoding back
        // shows the text the model kept.
        if ((dirtyFlags & 0x700000L) != 0) {
            TextViewBindingAdapter.setText(this.etAsciiValue, viewModelAsciiContentGetValue);
        }
        // The visibility of the two inputs and the encoding label change together under 0x640000,
        // so they cannot disagree after a pass.
        if ((dirtyFlags & 0x640000L) != 0) {
            this.etAsciiValue.setVisibility(asciiVisibility);
            this.etHexValue.setVisibility(hexVisibility);
            TextViewBindingAdapter.setText(this.tvWriteEncoding, viewModelWriteEncodingGetValue);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            TextViewBindingAdapter.setText(this.etDelay, viewModelWriteDelayGetValue);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            TextViewBindingAdapter.setText(this.etFilter, viewModelFilterKeywordGetValue);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            TextViewBindingAdapter.setText(this.etHexValue, viewModelHexContentGetValue);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            TextViewBindingAdapter.setText(this.etSplitDelay, viewModelSplitDelayGetValue);
        }
        // setRotation needs API 11. The float cast turns 0 or 180 into degrees for the view.
        if ((dirtyFlags & 0x600008L) != 0 && getBuildSdkInt() >= 11) {
            this.ivWriteIndicator.setRotation(((float) viewModelShowWriteSettingRotation));
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            this.layoutToEnterLogSelectTip.setVisibility(viewModelShowLogSelectionTipVisibility);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.showWriteCheckBox, viewModelShowWriteGetValue);
        }
        if ((dirtyFlags & 0x600020L) != 0 && getBuildSdkInt() >= 11) {
            this.receiveSettingArrow.setRotation(((float) viewModelShowReceiveSettingRotation));
        }
        // Each toggle gets its visibility first and then its checked state; for cd = Boolean.TRUE
        // that is visibility 0 and checked. These toggles have no inverse listener, so this class
        // writes nothing back from them to viewModel.cd or the others.
        if ((dirtyFlags & 0x600040L) != 0) {
            this.toggleCD.setVisibility(viewModelCdVisibility);
            CompoundButtonBindingAdapter.setChecked(this.toggleCD, viewModelCdChecked);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            this.toggleCTS.setVisibility(viewModelCtsVisibility);
            CompoundButtonBindingAdapter.setChecked(this.toggleCTS, viewModelCtsChecked);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            this.toggleDSR.setVisibility(viewModelDsrVisibility);
            CompoundButtonBindingAdapter.setChecked(this.toggleDSR, viewModelDsrChecked);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            this.toggleDTR.setVisibility(viewModelDtrVisibility);
            CompoundButtonBindingAdapter.setChecked(this.toggleDTR, viewModelDtrChecked);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            this.toggleRI.setVisibility(viewModelRiVisibility);
            CompoundButtonBindingAdapter.setChecked(this.toggleRI, viewModelRiChecked);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            this.toggleRTS.setVisibility(viewModelRtsVisibility);
            CompoundButtonBindingAdapter.setChecked(this.toggleRTS, viewModelRtsChecked);
        }
        // tvShowEncoding is a one-way copy of showEncoding; nothing in this class writes it back.
        if ((dirtyFlags & 0x604000L) != 0) {
            TextViewBindingAdapter.setText(this.tvShowEncoding, viewModelShowEncodingGetValue);
        }
    }

    /**
     * Handles the four click ids: 1 calls toggleReceiveSetting (receiveSettingToggle), 2 calls
     * toggleWriteSetting (ivWriteIndicator), 3 calls write (btnWrite) and 4 calls
     * dismissLogSelectionTip (mboundView25). With no view model a click does nothing, and any
     * other id matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.wandersnail.universaldebugging.ui.usb.conn.UsbConnectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The ids come from the ViewClickCallback objects built in the private constructor, so a
        // new click target needs a new id there and a new case here.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleWriteSetting();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleReceiveSetting();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismissLogSelectionTip();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // No canWrite check happens here; the guard is btnWrite's enabled state, which
                    // executeBindings sets from canWrite.
                    viewModel.write();
                }
                break;
            }
        }
    }
}
