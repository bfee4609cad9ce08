/*
 * Holds the login screen's observable state: which login methods are offered, whether the user has
 * agreed to the policy, and whether the policy and agreement links appear. The activity feeds in
 * support flags derived from app keys, and the QQ, WeiBo and BaiDu flags are also cleared when
 * their SDK class cannot be loaded. Link taps are not handled here but posted as string events on
 * the default EventBus for a subscriber elsewhere.
 */
package cn.wandersnail.internal.uicommon.login

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseViewModel
import org.greenrobot.eventbus.EventBus

class LoginViewModel : BaseViewModel() {
    /**
     * 当前是否支持邮箱登录
     */
    val supportEmail = MutableLiveData<Boolean>()
    /**
     * 当前是否支持微信登录
     */
    val supportWeiXin = MutableLiveData<Boolean>()
    /**
     * 当前是否支持qq登录
     */
    val supportQQ = MutableLiveData<Boolean>()
    /**
     * 当前是否支持微博登录
     */
    val supportWeiBo = MutableLiveData<Boolean>()
    /**
     * 当前是否支持抖音登录
     */
    val supportDouYin = MutableLiveData<Boolean>()
    /**
     * 当前是否支持百度登录
     */
    val supportBaiDu = MutableLiveData<Boolean>()
    /**
     * 是否同意用户协议和隐私政策
     */
    val agree = MutableLiveData<Boolean>().apply { value = false }
    /**
     * 是否显示隐私政策链接按钮
     */
    val showPolicy = MutableLiveData<Boolean>().apply { value = false }
    /**
     * 是否显示用户协议链接按钮
     */
    val showAgreement = MutableLiveData<Boolean>().apply { value = false }
    
    /**
     * Posts a plain String action, so only subscribers to String events on the default bus receive
     * it.
     */
    fun sendViewAgreementEvent() {
        EventBus.getDefault().post("cn.wandersnail.internal.ACTION_VIEW_USER_AGREEMENT")
    }

    fun sendViewPolicyEvent() {
        EventBus.getDefault().post("cn.wandersnail.internal.ACTION_VIEW_PRIVACY_POLICY")
    }

    /**
     * Toggles agreement; the !! relies on agree having been initialised to false.
     */
    fun updateAgree() {
        agree.value = !agree.value!!
    }

    /**
     * Class.forName checks whether the Tencent SDK is on the classpath; any Throwable, such as
     * ClassNotFoundException, forces false even when a key exists.
     */
    fun updateQQSupported(supported: Boolean) {
        supportQQ.value = try {
            Class.forName("com.tencent.tauth.Tencent")
            supported
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Same classpath check as for QQ, applied to the WeiBo SDK class.
     */
    fun updateWeiBoSupported(supported: Boolean) {
        supportWeiBo.value = try {
            Class.forName("com.sina.weibo.sdk.openapi.IWBAPI")
            supported
        } catch (e: Throwable) {
            false
        }
    }

    fun updateWeiXinSupported(supported: Boolean) {
        supportWeiXin.value = try {
            supported
        } catch(e: Throwable) {
            false
        }
    }

    fun updateDouYinSupported(supported: Boolean) {
        supportDouYin.value = try {
            supported
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Same classpath check as for QQ, applied to the BaiDu SDK class.
     */
    fun updateBaiDuSupported(supported: Boolean) {
        supportBaiDu.value = try {
            Class.forName("com.baidu.api.Baidu")
            supported
        } catch (e: Throwable) {
            false
        }
    }
}
