/*
 * Holds an app's Taku credentials and enabled flag with mutable network and placement lists, which
 * the interstitial loaders search.
 */
package org.nordaren.easyads.taku

import org.nordaren.easyads.taku.bean.TakuADN
import org.nordaren.easyads.taku.bean.TakuCode

class TakuMedia(val appId: String,
                val appKey: String,
                val enabled: Boolean) {

    val adnList = ArrayList<TakuADN>()

    val codeList = ArrayList<TakuCode>()

}
