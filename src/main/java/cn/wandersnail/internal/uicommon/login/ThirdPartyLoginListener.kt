/*
 * Receives the outcome of a third-party login: cancel, error, app not installed, or one success
 * method per platform.
 */
package cn.wandersnail.internal.uicommon.login

import cn.wandersnail.internal.api.entity.req.BaiDuLoginReq
import cn.wandersnail.internal.api.entity.req.DouYinLoginReq
import cn.wandersnail.internal.api.entity.req.TencentLoginReq
import cn.wandersnail.internal.api.entity.req.WeiBoLoginReq

/**
 * 第三方登录结果回调。A platform's success hands over the user info that its login API takes.
 */
interface ThirdPartyLoginListener {
    fun onCancel()

    fun onQQSuccess(req: TencentLoginReq)

    /**
     * WeChat shares TencentLoginReq with QQ; WeiXinLogin fills in its client ID, open ID and
     * profile fields.
     */
    fun onWeiXinSuccess(req: TencentLoginReq)

    fun onWeiBoSuccess(req: WeiBoLoginReq)

    fun onDouYinSuccess(req: DouYinLoginReq)

    fun onBaiDuSuccess(req: BaiDuLoginReq)

    /**
     * WeiXinLogin passes -1 for failures it detects itself and the platform's error code
     * otherwise.
     */
    fun onError(code: Int, msg: String?)

    /**
     * 第三方应用未安装
     */
    fun onAppNotInstall(msg: String)
}
