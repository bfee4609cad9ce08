/*
 * Declares the views of the msg_item layout and the bindable LocalMessage it shows, leaving setMsg
 * to a subclass that schedules the view updates. Static inflate and bind methods create an
 * instance for that layout or attach one to it. Overloads without a component pass
 * DataBindingUtil's default component, and every inflate path ends in inflateInternal with the
 * msg_item layout id.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.data.entity.LocalMessage;

public abstract class MsgItemBinding extends ViewDataBinding {
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMarkRead;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Written only through the subclass's setMsg. getMsg returns the last value set, null before
     * any.
     */
    @Bindable
    protected LocalMessage msg;

    /**
     * _localFieldCount is passed through to ViewDataBinding; the view references are stored
     * exactly as given.
     */
    protected MsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Space bottomSpace,
        androidx.constraintlayout.widget.ConstraintLayout content, androidx.appcompat.widget.AppCompatTextView tvContent,
        androidx.appcompat.widget.AppCompatTextView tvMarkRead, androidx.appcompat.widget.AppCompatTextView tvTime,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSpace = bottomSpace;
        this.content = content;
        this.tvContent = tvContent;
        this.tvMarkRead = tvMarkRead;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    public abstract void setMsg(@Nullable LocalMessage msg);
    @Nullable
    public LocalMessage getMsg() {
        return msg;
    }
    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both entry points
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, ResourceIds.Layout.msg_item, null, false, _bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, ResourceIds.Layout.msg_item, root, attachToRoot, _bindingComponent);
    }
    /**
     * Attaches to a view already inflated from msg_item. The cast assumes that layout; the view is
     * not inflated again.
     */
    public static MsgItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MsgItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (MsgItemBinding)bind(_bindingComponent, view, ResourceIds.Layout.msg_item);
    }
}
