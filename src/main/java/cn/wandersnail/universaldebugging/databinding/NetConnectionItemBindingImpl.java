/*
 * Binds one connection list item: a name string goes into tvName, and a connection's host and port
 * go into tvHost as "host:port". Each setter stores its value, sets a bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes a snapshot of the flags, clears
 * them and writes only the views whose inputs changed. The constructor maps the inflated views
 * into a four-slot array, clears their tags and marks everything dirty, so the first pass fills
 * every view.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class NetConnectionItemBindingImpl extends NetConnectionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tvState is found by id only and has no binding expression here; it is handed to the
        // superclass from slot 3.
        sViewsWithIds.put(cn.wandersnail.universaldebugging.ResourceIds.Id.tvState, 3);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvName;

    public NetConnectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 is the size of the bindings array: slot 0 is the root, slot 2 is tvName, and slots 1
        // and 3 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NetConnectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no LiveData or observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tvName = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvName.setTag(null);
        this.tvHost.setTag(null);
        // Tags on the bound views are cleared first, and then the root is tagged with this
        // binding.
        setRootTag(root);
        // Without this call the views would stay empty until a setter runs, because
        // executeBindings only writes the views whose flags are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks used in executeBindings (0x5 and 0x6), so both
                // text views are rewritten.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 7 (connection) and 17 (name) are accepted; any other id changes nothing and
        // returns false.
        if (7 == variableId) {
            setConnection((cn.wandersnail.universaldebugging.data.entity.NetConnection) variable);
        }
        else if (17 == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setConnection(@androidx.annotation.Nullable cn.wandersnail.universaldebugging.data.entity.NetConnection Connection) {
        this.mConnection = Connection;
        synchronized(this) {
            // Bit 0x1 marks only the connection, so the next pass recomputes tvHost and skips
            // tvName.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setName(@androidx.annotation.Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit 0x2 marks only the name, so the next pass rewrites tvName alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits for another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.universaldebugging.data.entity.NetConnection connection = mConnection;
        java.lang.String name = mName;
        java.lang.String tvHostJavaLangStringTv = null;
        java.lang.String connectionHost = null;
        java.lang.String connectionPort = null;

        // Mask 0x5 is the connection bit or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {



                if (connection != null) {
                    // read connection.host
                    connectionHost = connection.getHost();
                    // read connection.port
                    connectionPort = connection.getPort();
                }


                // read (connection.host) + (":")
                tvHostJavaLangStringTv = (connectionHost) + (":");


                // read ((connection.host) + (":")) + (connection.port)
                tvHostJavaLangStringTv = (tvHostJavaLangStringTv) + (connectionPort);
        }
        // Mask 0x6 is the name bit or invalidate-all; a null name is passed to setText unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHost, tvHostJavaLangStringTv);
        }
    }
    /**
     * Starting with every bit set makes hasPendingBindings true until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): connection
        flag 1 (0x2L): name
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
