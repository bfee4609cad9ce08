/*
 * Binds the feedback screen to its FeedbackViewModel in both directions. The content LiveData
 * fills the edit text, and an inverse listener writes each edit back into it. A click on the
 * submit button goes through a ViewClickCallback into _internalCallbackOnClick, which calls submit
 * on the current view model. Setters and the LiveData observer set bits in mDirtyFlags, and
 * executeBindings consumes them. The text watcher and click listener are installed only on a full
 * refresh.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.generated.callback.ViewClickCallback;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.ui.feedback.FeedbackViewModel;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundTextView;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

/**
 * An implementation of FeedbackActivityBinding
 * that does data binding.
 */
public class FeedbackActivityBindingImpl extends FeedbackActivityBinding  implements ViewClickCallback.ClickCallbackHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The top bar is the one view found by id, at slot 3 of the four-slot bindings array.
    sViewsWithIds.put(ResourceIds.Id.topBar, 3);
  }

  /**
   * Bits: 0x1 content value, 0x2 viewModel, 0x4 full refresh. Starting at -1 sets all of them
   * until invalidateAll runs in the constructor.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final QMUIWindowInsetLayout rootLayout;

  @NonNull
  private final ClearEditText contentEdit;

  @NonNull
  private final RoundTextView submitButton;

  @Nullable
  private final android.view.View.OnClickListener submitListener;

  public FeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 reserves the single local field slot used to observe viewModel.content.
    super(bindingComponent, root, 1
        , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[3]
        );
    this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentEdit = (cn.wandersnail.widget.textview.ClearEditText) bindings[1];
    this.contentEdit.setTag(null);
    this.submitButton = (cn.wandersnail.widget.textview.RoundTextView) bindings[2];
    this.submitButton.setTag(null);
    setRootTag(root);
    // Built before invalidateAll requests the first bind, which installs it on the submit button.
    submitListener = new ViewClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
      // 25 is the id setViewModel reports through notifyPropertyChanged; any other id returns
      // false.
      if (25 == variableId) {
        setViewModel((FeedbackViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
    // Only fieldId 0 marks 0x1 and counts as a change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears under the lock. Changes during binding set new bits and request
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelContentGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelContent = null;
    cn.wandersnail.universaldebugging.ui.feedback.FeedbackViewModel viewModel = this.viewModel;

    // Mask 0x7 means any of content, viewModel or full refresh, and it re-reads the text. With a
    // null viewModel, the observer is unregistered and the text is set to null.
    if ((dirtyFlags & 0x7L) != 0) {




            if (viewModel != null) {
              // read viewModel.content
              viewModelContent = viewModel.getContent();
            }
            updateLiveDataRegistration(0, viewModelContent);


            if (viewModelContent != null) {
              // read viewModel.content.getValue()
              viewModelContentGetValue = viewModelContent.getValue();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelContentGetValue);
    }
    // Runs only on a full refresh. Neither the watcher nor the click listener captures a view
    // model, because both read this.viewModel when they fire, so setting them once suffices.
    if ((dirtyFlags & 0x4L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, contentEditandroidTextAttrChanged);
        this.submitButton.setOnClickListener(submitListener);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    cn.wandersnail.universaldebugging.ui.feedback.FeedbackViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // sourceId is not checked. With a null view model, a click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        viewModel.submit();
    }
  }
  // writes the edited text back into viewModel.content
    private androidx.databinding.InverseBindingListener contentEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String and stores it in viewModel.content. If the view
            // model or its content is null, the edit is not stored.
            java.lang.String viewModelContent = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
            // localize variables for thread safety
            // viewModel.content
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.wandersnail.universaldebugging.ui.feedback.FeedbackViewModel viewModel = FeedbackActivityBindingImpl.this.viewModel;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelContent1 = viewModel.getContent();

                if (viewModelContent1 != null) {
                    // read viewModel.content.setValue(viewModelContent)
                    viewModelContent1.setValue(((java.lang.String) viewModelContent));
                }
            }
        }
    };
}
