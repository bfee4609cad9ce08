/*
 * Base for BLE pager pages that observe a Lifecycle once bindLifecycle registers them. onStart
 * clears and onStop sets the protected isStopped flag, so subclasses can check whether the owner
 * is stopped. The other callbacks only defer to the interface defaults.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.wandersnail.widget.viewpager.BasePagerAdapter

abstract class BaseBlePager : DefaultLifecycleObserver, BasePagerAdapter.Pager {
    /**
     * Starts false and stays false until the first onStop; onStart resets it.
     */
    protected var isStopped = false

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        isStopped = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isStopped = true
    }

}
