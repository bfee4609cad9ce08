/*
 * Plain options holder that SettingsDialog serialises to JSON on dismiss.
 */
package cn.wandersnail.universaldebugging.ui.tools.gattserver

import androidx.annotation.Keep

@Keep
class GattServerSettings {
    var notifyRespModeLoop = false
    var simplify = false

    var showEncoding = "hex"

    var autoScroll = true
    var notifyDelay = 500
}
