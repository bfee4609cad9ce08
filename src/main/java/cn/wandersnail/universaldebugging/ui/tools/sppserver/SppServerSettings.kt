/*
 * Holds the SPP server options that are saved as JSON, with first-run defaults.
 */
package cn.wandersnail.universaldebugging.ui.tools.sppserver

import androidx.annotation.Keep

@Keep
class SppServerSettings {
    var autoScroll = true
    var response = true
    var simplify = false
    var showEncoding = "hex"
}
