/*
 * Receives the Douyin SDK's callback intent. When the response has the type the code casts to
 * Authorization.Response, the activity posts it on the default EventBus as a DouYinAuthResult for
 * a subscriber to pick up, then closes itself.
 */
package cn.wandersnail.internal.uicommon.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.wandersnail.internal.entity.DouYinAuthResult
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import org.greenrobot.eventbus.EventBus

class DouYinEntryActivity : Activity(), IApiEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DouYinOpenApiFactory.create(this).handleIntent(intent, this)
    }

    override fun onErrorIntent(intent: Intent?) {
        // An unusable intent closes the activity without posting anything, so no result event is
        // sent.
        finish()
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // A null response or one of any other type leaves the activity open and posts nothing.
        if (resp != null && resp.getType() == 2) {
            EventBus.getDefault().post(DouYinAuthResult(resp as Authorization.Response))
            finish()
        }
    }

}
