/*
 * Base ViewModel that keeps only a weak reference to a UI Context and falls back to the context
 * from AppHolder when that reference is cleared or was never set. String lookups use whichever
 * context this resolves to, and bindLifecycle registers the ViewModel as a lifecycle observer.
 */
package cn.wandersnail.internal.uicommon

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import cn.wandersnail.commons.base.AppHolder
import java.lang.ref.WeakReference

/**
 * 尽量不要保持对UI组件的引用，如[Context]等，否则可能存在内存泄漏的风险
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {
    private var weakContext: WeakReference<Context>? = null

    /**
     * 绑定生命周期
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    var context: Context
        get() {
            var ctx = weakContext?.get()
            if (ctx == null) {
                ctx = AppHolder.getInstance().context
            }
            // Throws if neither the weak reference nor AppHolder yields a context.
            return ctx!!
        }
        set(context) {
            weakContext = WeakReference(context)
        }

    fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String {
        return context.getString(id, *formatArgs)
    }
}
