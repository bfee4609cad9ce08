package cn.wandersnail.internal.api

import cn.wandersnail.internal.api.callback.SimpleRespCallback

import com.talberix.ipgeo.GeoInfo

class AutoUploadIpGeoCallback(private val api: API, private val geoInfo: GeoInfo) : SimpleRespCallback {

    override fun onResponse(success: Boolean, code: Int, msg: String) {
        // Only success sets the per-IP key; failed uploads leave it unset and are logged.
        if (success) {
            // Remember that the location of this IP has already been uploaded
            api.getMMKV().encode("ipgeoup" + geoInfo.ip, true)
        }
        api.logD("上报IP定位结果：${msg}")
    }
}
