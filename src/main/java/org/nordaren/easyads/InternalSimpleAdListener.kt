/*
 * Forwards each AdListener callback to an optional wrapped listener, so subclasses can override
 * just the events they handle.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

/**
 * With a null listener every callback does nothing, including onDislike and the render callbacks
 * that have default bodies in AdListener.
 */
open class InternalSimpleAdListener(val listener: AdListener? = null): AdListener {
    override fun onLoad(ad: IAd) {
        listener?.onLoad(ad)
    }

    override fun onLoadFail(ad: IAd?) {
        listener?.onLoadFail(ad)
    }

    override fun onCreate(ad: IAd) {
        listener?.onCreate(ad)
    }

    override fun onShow(ad: IAd) {
        listener?.onShow(ad)
    }

    override fun onClicked(ad: IAd) {
        listener?.onClicked(ad)
    }

    /**
     * Overridden so the wrapped listener's own onDislike runs instead of the empty interface
     * default.
     */
    override fun onDislike(ad: IAd, s: String?) {
        listener?.onDislike(ad, s)
    }

    override fun onClose(ad: IAd) {
        listener?.onClose(ad)
    }

    override fun onRenderFail(ad: IAd) {
        listener?.onRenderFail(ad)
    }

    override fun onRenderSuccess(ad: IAd) {
        listener?.onRenderSuccess(ad)
    }
}
