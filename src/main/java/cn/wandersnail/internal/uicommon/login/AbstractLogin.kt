package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import cn.wandersnail.internal.api.entity.req.BaiDuLoginReq
import cn.wandersnail.internal.api.entity.req.DouYinLoginReq
import cn.wandersnail.internal.api.entity.req.TencentLoginReq
import cn.wandersnail.internal.api.entity.req.WeiBoLoginReq

/**
 * 第三方登录基类
 */
abstract class AbstractLogin(protected val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: ThirdPartyLoginListener? = null

    /**
     * 发起登录。Subclasses call super first, so the results of this login reach [callback].
     */
    open fun login(activity: Activity, callback: ThirdPartyLoginListener) {
        this.callback = callback
    }

    /**
     * Platform SDKs deliver their results through the activity's legacy result path.
     */
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 登录方式名称
     */
    abstract fun loginType(): String

    /**
     * After destroy no result reaches the listener any more.
     */
    open fun destroy() {
        callback = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * SDKs and the user-info requests answer on their own threads; the listener always runs on the
     * main thread.
     */
    private fun notify(action: (ThirdPartyLoginListener) -> Unit) {
        mainHandler.post { callback?.let(action) }
    }

    protected fun onCancel() = notify { it.onCancel() }

    protected fun onError(code: Int, msg: String?) = notify { it.onError(code, msg) }

    protected fun onAppNotInstall(msg: String) = notify { it.onAppNotInstall(msg) }

    protected fun onQQSuccess(req: TencentLoginReq) = notify { it.onQQSuccess(req) }

    protected fun onWeiXinSuccess(req: TencentLoginReq) = notify { it.onWeiXinSuccess(req) }

    protected fun onWeiBoSuccess(req: WeiBoLoginReq) = notify { it.onWeiBoSuccess(req) }

    protected fun onDouYinSuccess(req: DouYinLoginReq) = notify { it.onDouYinSuccess(req) }

    protected fun onBaiDuSuccess(req: BaiDuLoginReq) = notify { it.onBaiDuSuccess(req) }
}
