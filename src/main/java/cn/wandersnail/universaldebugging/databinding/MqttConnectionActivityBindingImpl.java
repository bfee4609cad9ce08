/*
 * Keeps the MQTT connection screen's views in step with MqttConnectionViewModel through a bitmask
 * held in mDirtyFlags. Setting the model, or a change to any of its five observed LiveData values,
 * sets a bit and requests a rebind. executeBindings then clears the mask under the lock, re-reads
 * only the flagged values, re-registers their observers and pushes the results into the views. In
 * the other direction, three inverse listeners copy checkbox changes back into the model, and one
 * click callback forwards to clearLogs. Bits: 0x1 topic, 0x2 show-write, 0x4 timestamp, 0x8
 * auto-scroll, 0x10 pause, 0x20 model, 0x40 full refresh.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ui.mqtt.conn.MqttConnectionViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

/**
 * Implements ClickCallbackHandler so that ViewClickCallback can route clicks back into
 * _internalCallbackOnClick.
 */
public class MqttConnectionActivityBindingImpl extends MqttConnectionActivityBinding implements ViewClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds maps plain view ids to slots 7 to 14 of the
        // bindings array. Slots 0 to 6 are filled from the views that carry binding expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.labelFilter, 7);
        sViewsWithIds.put(ResourceIds.Id.layoutTopic, 8);
        sViewsWithIds.put(ResourceIds.Id.tvCancelFilter, 9);
        sViewsWithIds.put(ResourceIds.Id.lv, 10);
        sViewsWithIds.put(ResourceIds.Id.topBar, 11);
        sViewsWithIds.put(ResourceIds.Id.menuLayout, 12);
        sViewsWithIds.put(ResourceIds.Id.tvConnect, 13);
        sViewsWithIds.put(ResourceIds.Id.ivMore, 14);
    }
    // views
    @NonNull
    private final QMUIWindowInsetLayout mboundView0;
    @NonNull
    private final RoundTextView mboundView1;
    @NonNull
    private final AppCompatCheckBox mboundView5;
    // two-way bindings: write the checkbox state back into the view model
    private InverseBindingListener autoScrollandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checked state is read first. If the view model or its autoScroll LiveData is
            // null, the change stays only in the checkbox.
            boolean callbackArg_0 = autoScrollCheckBox.isChecked();
            // viewModel
            MqttConnectionViewModel viewModel = MqttConnectionActivityBindingImpl.this.viewModel;
            // viewModel.getAutoScroll()
            MutableLiveData<Boolean> viewModelAutoScroll = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAutoScroll() != null
            boolean viewModelAutoScrollJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAutoScroll = viewModel.getAutoScroll();

                viewModelAutoScrollJavaLangObjectNull = (viewModelAutoScroll) != (null);
                if (viewModelAutoScrollJavaLangObjectNull) {

                    // This setValue fires the observer registered in executeBindings.
                    // onAutoScrollChange then marks 0x8, and the next pass writes the same state
                    // back to the checkbox.
                    viewModelAutoScroll.setValue((callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern as the auto-scroll listener, feeding showTimestampCheckBox into
     * getShowTimestamp.
     */
    private InverseBindingListener showTimestampandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = showTimestampCheckBox.isChecked();
            // viewModel.getShowTimestamp()
            MutableLiveData<Boolean> viewModelShowTimestamp = null;
            // viewModel.getShowTimestamp() != null
            boolean viewModelShowTimestampJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            MqttConnectionViewModel viewModel = MqttConnectionActivityBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelShowTimestamp = viewModel.getShowTimestamp();

                viewModelShowTimestampJavaLangObjectNull = (viewModelShowTimestamp) != (null);
                if (viewModelShowTimestampJavaLangObjectNull) {

                    viewModelShowTimestamp.setValue((callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for the checkbox held in slot 5 (mboundView5), which feeds getShowWrite.
     */
    private InverseBindingListener showWriteandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView5.isChecked();
            // viewModel
            MqttConnectionViewModel viewModel = MqttConnectionActivityBindingImpl.this.viewModel;
            // viewModel.getShowWrite()
            MutableLiveData<Boolean> viewModelShowWrite = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getShowWrite() != null
            boolean viewModelShowWriteJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelShowWrite = viewModel.getShowWrite();

                viewModelShowWriteJavaLangObjectNull = (viewModelShowWrite) != (null);
                if (viewModelShowWriteJavaLangObjectNull) {

                    viewModelShowWrite.setValue((callbackArg_0));
                }
            }
        }
    };

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with
     * 0x40. Every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * The single click listener, created with id 1, is given to clearText. That id comes back as
     * sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public MqttConnectionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count: indices 0 to 6 for bound views and 7 to 14 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MqttConnectionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData fields, matching local ids 0 to 4 in onFieldChange.
        // Each array index here must agree with the slot the view occupies in the layout or in
        // sViewsWithIds.
        super(bindingComponent, root, 5
            , (AppCompatCheckBox) bindings[4]
            , (AppCompatCheckBox) bindings[6]
            , (AppCompatImageView) bindings[14]
            , (AppCompatTextView) bindings[7]
            , (FrameLayout) bindings[8]
            , (ListView) bindings[10]
            , (LinearLayout) bindings[12]
            , (QMUITopBarLayout) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (RoundTextView) bindings[3]
            , (AppCompatTextView) bindings[13]
            , (RoundTextView) bindings[2]
            );
        // Clearing these tags removes the markers that mapBindings used to locate the bound views.
        this.autoScrollCheckBox.setTag(null);
        this.showTimestampCheckBox.setTag(null);
        this.mboundView0 = (QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (AppCompatCheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.clearText.setTag(null);
        this.pauseText.setTag(null);
        // Tags the root so that the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickCallback(this, 1);
        // Schedules the first full pass, so the listeners get attached and the initial values get
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x40 is enough here. Every mask tested in executeBindings contains
                // 0x40, so a full refresh re-reads all five values and reattaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. The check takes the lock so it cannot
            // interleave with executeBindings swapping the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the id of the viewModel variable
        if (25 == variableId) {
            // Any other id returns false so the caller knows the layout has no such variable. An
            // object of the wrong type for id 25 fails the cast with ClassCastException.
            setViewModel((MqttConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MqttConnectionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every read mask, so a new model, or null, causes all five LiveData
            // values to be fetched and re-registered.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of the @Bindable viewModel property before the rebind is requested.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. An
        // unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onFilterTopicChange((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onShowWriteChange((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onShowTimestampChange((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onAutoScrollChange((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onPauseChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFilterTopicChange(MutableLiveData<String> ViewModelFilterTopic, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. The handler sets its bit and returns
        // true, which the base class takes as a reason to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowWriteChange(MutableLiveData<Boolean> ViewModelShowWrite, int fieldId) {
        // Same rule as for the filter topic, marking 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowTimestampChange(MutableLiveData<Boolean> ViewModelShowTimestamp, int fieldId) {
        // Same rule, marking 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoScrollChange(MutableLiveData<Boolean> ViewModelAutoScroll, int fieldId) {
        // Same rule, marking 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPauseChange(MutableLiveData<Boolean> ViewModelPause, int fieldId) {
        // Same rule, marking 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. Any change that arrives while the views
        // are being written then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MqttConnectionViewModel viewModel = this.viewModel;
        LiveData<String> viewModelFilterTopic = null;
        LiveData<Boolean> viewModelShowWrite = null;
        LiveData<Boolean> viewModelShowTimestamp = null;
        LiveData<Boolean> viewModelAutoScroll = null;
        LiveData<Boolean> viewModelPause = null;
        String viewModelFilterTopicGetValue = null;
        Boolean viewModelShowWriteGetValue = null;
        Boolean viewModelShowTimestampGetValue = null;
        Boolean viewModelAutoScrollGetValue = null;
        Boolean viewModelPauseGetValue = null;
        boolean viewModelShowWriteGetValueUnboxed = false;
        boolean viewModelShowTimestampGetValueUnboxed = false;
        boolean viewModelAutoScrollGetValueUnboxed = false;
        boolean viewModelPauseGetValueUnboxed = false;
        String viewModelPauseText = null;

        // 0x7f covers every input bit. If none is set, all reads are skipped, and the write checks
        // below find nothing to do either.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each block re-reads one LiveData when its own bit, the model bit 0x20 or the refresh
            // bit 0x40 is set. For example, 0x61 is 0x40 | 0x20 | 0x1.
            if (((dirtyFlags & 0x61L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getFilterTopic()
                    viewModelFilterTopic = viewModel.getFilterTopic();
                }

                // Registration runs even for a null LiveData, which drops any observer left on the
                // previous model's value. A non-null value gets an observer that reports back as
                // local field 0.
                updateLiveDataRegistration(0, viewModelFilterTopic);

                if (viewModelFilterTopic != null) {
                    // read viewModel.getFilterTopic().getValue()
                    viewModelFilterTopicGetValue = viewModelFilterTopic.getValue();
                }
            }

            if (((dirtyFlags & 0x62L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getShowWrite()
                    viewModelShowWrite = viewModel.getShowWrite();
                }

                updateLiveDataRegistration(1, viewModelShowWrite);

                if (viewModelShowWrite != null) {
                    // read viewModel.getShowWrite().getValue()
                    viewModelShowWriteGetValue = viewModelShowWrite.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // leaves the checkbox unchecked.
                viewModelShowWriteGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelShowWriteGetValue);
            }

            if (((dirtyFlags & 0x64L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getShowTimestamp()
                    viewModelShowTimestamp = viewModel.getShowTimestamp();
                }

                updateLiveDataRegistration(2, viewModelShowTimestamp);

                if (viewModelShowTimestamp != null) {
                    // read viewModel.getShowTimestamp().getValue()
                    viewModelShowTimestampGetValue = viewModelShowTimestamp.getValue();
                }
                viewModelShowTimestampGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelShowTimestampGetValue);
            }

            if (((dirtyFlags & 0x68L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getAutoScroll()
                    viewModelAutoScroll = viewModel.getAutoScroll();
                }

                updateLiveDataRegistration(3, viewModelAutoScroll);

                if (viewModelAutoScroll != null) {
                    // read viewModel.getAutoScroll().getValue()
                    viewModelAutoScrollGetValue = viewModelAutoScroll.getValue();
                }
                viewModelAutoScrollGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelAutoScrollGetValue);
            }

            if (((dirtyFlags & 0x70L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getPause()
                    viewModelPause = viewModel.getPause();
                }

                updateLiveDataRegistration(4, viewModelPause);

                if (viewModelPause != null) {
                    // read viewModel.getPause().getValue()
                    viewModelPauseGetValue = viewModelPause.getValue();
                }
                viewModelPauseGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelPauseGetValue);

                // Sets 0x100 in the local copy when paused and 0x80 otherwise. mDirtyFlags itself
                // is not touched by this.
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelPauseGetValueUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // paused shows "继续", otherwise "暂停"
                viewModelPauseText = ((viewModelPauseGetValueUnboxed) ? ("继续") : ("暂停"));
            }
        }

        // Writes use the same masks as the reads, so a view is only updated when its value was
        // re-read in this pass.
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.autoScrollCheckBox, viewModelAutoScrollGetValueUnboxed);
        }
        // Listeners are attached only on a full refresh. The null first argument means no extra
        // OnCheckedChangeListener, leaving just the inverse listener that writes back to the
        // model.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.autoScrollCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoScrollandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.showTimestampCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, showTimestampandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, showWriteandroidCheckedAttrChanged);
            // clearText's click goes through mCallback1 into _internalCallbackOnClick.
            this.clearText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.showTimestampCheckBox, viewModelShowTimestampGetValueUnboxed);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null topic, such as before a model is set, is passed on as null text.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFilterTopicGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelShowWriteGetValueUnboxed);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // pauseText gets the label computed from the pause value.
            TextViewBindingAdapter.setText(this.pauseText, viewModelPauseText);
        }
    }

    /**
     * sourceId is never inspected because mCallback1 is the only callback. With no model set, the
     * click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MqttConnectionViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clearLogs();
        }
    }
}
