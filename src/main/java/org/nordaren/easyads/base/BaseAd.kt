/*
 * Base for ads bound to an activity. It holds the activity only weakly, logs lifecycle events, and
 * tells the listener about creation during construction. Callers register the ad as a lifecycle
 * observer. onDestroy clears the weak reference, after which activity returns null and the
 * register and unregister calls do nothing. Subclasses overriding lifecycle methods must call
 * super.
 */
package org.nordaren.easyads.base

import android.os.Handler
import android.os.Looper

import androidx.activity.ComponentActivity
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds

abstract class BaseAd(
    activity: ComponentActivity,
    var listener: AdListener?
): IAd,
    DefaultLifecycleObserver
{
    // Null once the activity has been collected or onDestroy has run, so every use must handle
    // null.
    protected val activity: ComponentActivity?
        get() = weakActivity.get()

    private val weakActivity: WeakReference<ComponentActivity> = WeakReference(activity)

    fun logPrefix(): String {
        return javaClass.simpleName
    }

    // Bound to the main looper, so work posted through it runs on the UI thread whatever thread
    // posts it.
    protected val mainHandler = Handler(Looper.getMainLooper())

    // Load timeout in milliseconds, 4000 by default, settable per instance.
    var loadTimeoutMillis = 4000L

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onCreate")
    }

    @CallSuper
    override fun onStart(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onStart")
    }

    @CallSuper
    override fun onStop(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onStop")
    }

    @CallSuper
    override fun onResume(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onResume")
    }

    @CallSuper
    override fun onPause(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onPause")
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onDestroy")
        weakActivity.clear()
    }

    /**
     * 广告是否就绪
     */
    var adReady = false

    // Runs inside the base constructor before subclass properties are initialized, so the
    // listener's onCreate receives a partly built ad.
    init {
        listener?.onCreate(this)
    }

    fun registerLifecycleObserver() {
        activity?.lifecycle?.addObserver(this)
    }

    // Only works while the activity is still referenced; after onDestroy has cleared it, this call
    // does nothing.
    fun unregisterLifecycleObserver() {
        activity?.lifecycle?.removeObserver(this)
    }

}
