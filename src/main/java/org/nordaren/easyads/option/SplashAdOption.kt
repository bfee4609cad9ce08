/*
 * Splash ad settings: height defaults to 0, and onFinish defaults to a no-op.
 */
package org.nordaren.easyads.option

import org.nordaren.easyads.AdListener

class SplashAdOption : AdOption<AdListener>(5000) {
    var height: Int = 0

    var onFinish: (Boolean) -> Unit = {}
}
