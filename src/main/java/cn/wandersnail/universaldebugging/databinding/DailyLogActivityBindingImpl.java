/*
 * Binds the daily-log screen to a DailyLogViewModel. It shows or hides the no-record image from
 * noRecord, keeps the keyword edit box and the keyword LiveData in step both ways, and calls
 * filter() when the button is clicked. Each change source (setViewModel, invalidateAll, or a
 * watched LiveData reporting through onFieldChange) only ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set: 0x1 noRecord, 0x2 keyword, 0x4 new view model, 0x8 full refresh.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ui.log.DailyLogViewModel;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public class DailyLogActivityBindingImpl extends DailyLogActivityBinding implements ViewClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id go into binding slots 4 to 6. Slots 0 to 3 come from tagged views,
        // which the constructor reads as root, keyword edit, button and no-record image.
        sViewsWithIds.put(ResourceIds.Id.filter, 4);
        sViewsWithIds.put(ResourceIds.Id.lv, 5);
        sViewsWithIds.put(ResourceIds.Id.topBar, 6);
    }
    // views
    @NonNull
    private final RoundButton mboundView1;
    @NonNull
    private final QMUIWindowInsetLayout mboundView0;
    @NonNull
    private final ClearEditText keywordEdit;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x8
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public DailyLogActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, covering the indices 0 to 6 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DailyLogActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: slot 0 for noRecord and slot 1 for keyword,
        // matching updateLiveDataRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (ListView) bindings[5]
            , (QMUITopBarLayout) bindings[6]
            );
        this.ivNoRecord.setTag(null);
        this.mboundView0 = (QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundButton) bindings[2];
        this.mboundView1.setTag(null);
        this.keywordEdit = (ClearEditText) bindings[1];
        this.keywordEdit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ViewClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. 0x8 lies in both the 0xd and 0xe masks, so this one
                // bit makes executeBindings refresh every view and attach the listeners.
                mDirtyFlags = 0x8L;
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
        // 25 is the id of the viewModel variable
        if (25 == variableId) {
            setViewModel((DailyLogViewModel) variable);
        }
        else {
            // Any other id is not declared by this layout, and returning false tells the caller
            // the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DailyLogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model re-reads noRecord and keyword and moves
            // both observers to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true
        // means the change was recorded and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoRecord((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelKeyword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoRecord(MutableLiveData<Boolean> ViewModelNoRecord, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the slot dirty.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(MutableLiveData<String> ViewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a change arriving while views
        // are set adds fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNoRecordViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelNoRecord = null;
        DailyLogViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelKeyword = null;
        boolean viewModelNoRecordViewModelGetValue = false;
        String viewModelKeywordViewModelGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1|0x4|0x8. For example, a keyword edit sets only 0x2, and 0x2 & 0xd is 0, so
            // the image visibility is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.noRecord
                    viewModelNoRecord = viewModel.getNoRecord();
                }
                // With no view model this passes null, which drops the observer held in slot 0.
                updateLiveDataRegistration(0, viewModelNoRecord);

                // read viewModel.noRecord.getValue(), null counts as false
                viewModelNoRecordViewModelGetValue = ViewDataBinding.safeUnbox(viewModelNoRecord != null ? viewModelNoRecord.getValue() : null);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelNoRecordViewModelGetValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                // read (viewModel.noRecord.getValue()) ? (View.VISIBLE) : (View.GONE)
                viewModelNoRecordViewVISIBLEViewGONE = ((viewModelNoRecordViewModelGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe = 0x2|0x4|0x8, the keyword counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.getKeyword();
                }
                updateLiveDataRegistration(1, viewModelKeyword);

            if(viewModelKeyword != null) {
                // read viewModel.keyword.getValue()
                viewModelKeywordViewModelGetValue = viewModelKeyword.getValue();
            }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            this.ivNoRecord.setVisibility(viewModelNoRecordViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.keywordEdit, viewModelKeywordViewModelGetValue);
        }
        // 0x8 comes only from invalidateAll, so ordinary data changes do not re-attach the text
        // watcher or click listener.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.keywordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, keywordEditandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback6);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DailyLogViewModel viewModel = mViewModel;



        // sourceId is not checked, and with no view model a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.filter();
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener keywordEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs as the text watcher set in executeBindings and copies the edit text into
        // viewModel.keyword, doing nothing if either is null. setValue then reaches
        // onChangeViewModelKeyword, sets bit 0x2 and triggers a rebind that writes the same text
        // back.
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.getValue()
            //         is viewModel.keyword.setValue((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(keywordEdit);
            // localize variables for thread safety
            // viewModel
            DailyLogViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;
            // viewModel.keyword
            MutableLiveData<String> viewModelKeyword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKeywordJavaLangObjectNull = false;

                viewModelKeyword = viewModel.getKeyword();

                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {




                    viewModelKeyword.setValue(((String) (callbackArg0)));
                }
            }
        }
    };
}
