/*
 * Tracks a fragment's lifecycle in two readable flags: isViewCreated turns true in onViewCreated
 * and false only in onDestroy, while isStopped follows onStart and onStop.
 */
package cn.wandersnail.universaldebugging.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    var isViewCreated = false
        private set
    var isStopped = false
        private set
    var onViewCreateCallback: (() -> Unit)? = null

    /**
     * The default is false; subclasses override it to decide the result.
     */
    open fun onBackPress(): Boolean = false

    override fun onDestroy() {
        isViewCreated = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // The flag is set before the callback runs, so the callback already sees isViewCreated as
        // true; it fires on every view creation, including a recreated view.
        onViewCreateCallback?.invoke()
    }
}
