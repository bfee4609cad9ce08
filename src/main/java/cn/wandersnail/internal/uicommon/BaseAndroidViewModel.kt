/*
 * Base ViewModel tied to the Application instead of an Activity, so string lookups go through the
 * application context and need no UI reference. Callers register it on a Lifecycle with
 * bindLifecycle so DefaultLifecycleObserver callbacks reach subclasses.
 */
package cn.wandersnail.internal.uicommon

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * 绑定生命周期
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun getString(@StringRes id: Int): String {
        return getApplication<Application>().getString(id)
    }

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String {
        return getApplication<Application>().getString(id, *formatArgs)
    }
}
