/*
 * Gives every AdListener callback a body, so subclasses override only what they need. Create,
 * load, show, click and close are empty, while the dislike and render callbacks defer to
 * AdListener's own implementations.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

open class SimpleAdListener: AdListener {
    override fun onCreate(ad: IAd) { }

    override fun onLoad(ad: IAd) { }

    override fun onLoadFail(ad: IAd?) { }

    override fun onShow(ad: IAd) { }

    override fun onClicked(ad: IAd) { }

    override fun onClose(ad: IAd) { }

    override fun onDislike(ad: IAd, str: String?) {
        super.onDislike(ad, str)
    }

    override fun onRenderFail(ad: IAd) {
        super.onRenderFail(ad)
    }

    override fun onRenderSuccess(ad: IAd) {
        super.onRenderSuccess(ad)
    }
}
