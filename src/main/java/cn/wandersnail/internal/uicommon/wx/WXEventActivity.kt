/*
 * Receives WeChat SDK callbacks and forwards them over the default EventBus. On creation it reads
 * the WeiXin app key from the cached app config, builds an IWXAPI with it and hands it the
 * launching intent. Later intents arrive through onNewIntent. onResp posts a WXPayResult with the
 * error code for pay responses and a WXAuthResult for every other type, then finishes the
 * activity.
 */
package cn.wandersnail.internal.uicommon.wx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.entity.WXAuthResult
import cn.wandersnail.internal.entity.WXPayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

open class WXEventActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    /**
     * Returns the appKey of the first entry whose platform is exactly "WeiXin", or null when the
     * config is not cached or has no such entry.
     */
    private fun getAppId(): String? {
        val cfg = API.cache().get(AppUniversal::class.java)
        cfg?.openPlatformApps?.forEach {
            if (it.platform == "WeiXin") {
                return it.appKey
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = getAppId()
        if (appId == null) {
            Logger.e("WXEventActivity", "微信appid为空")
            // Without an app id no API can be built, so the activity closes at once and api stays
            // null.
            finish()
            return
        }
        api = WXAPIFactory.createWXAPI(this, appId).also { it.handleIntent(intent, this) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the newest intent for later getIntent calls; api is null here if onCreate
        // returned early.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null) {
            if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                EventBus.getDefault().post(WXPayResult(resp.errCode))
            } else {
                EventBus.getDefault().post(WXAuthResult(resp))
            }
        }
        // Runs even for a null response, so the activity does not stay open after any callback.
        finish()
    }
}
