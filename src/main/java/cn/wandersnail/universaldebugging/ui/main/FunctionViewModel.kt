package cn.wandersnail.universaldebugging.ui.main

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.api.entity.resp.Message
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.LocalMessage
import cn.wandersnail.universaldebugging.util.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FunctionViewModel(application: Application) : BaseAndroidViewModel(application) {
    private var isPageStop = false
    private val mainScope = MainScope()
    val hasBenefitPackage = MutableLiveData<Event<Unit>>()

    /**
     * The message pull always runs on creation; the benefit check runs only when login isn't
     * required.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        pullMsgFromServer()
        if (!API.inst().isLoginRequired()) {
            queryBenefitPackage()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isPageStop = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Unread state is recomputed only when returning from a pause, because the pull started in
        // onCreate already sets it on first display.
        if (isPageStop) {
            mainScope.launch {
                val userId = Utils.loginVO?.userInfo?.id
                // A message counts as unread when hasRead isn't true (null counts as unread) and
                // it is either broadcast (blank targetUserId) or aimed at the current user.
                hasUnreadMsg.value =
                    messageDataSource.loadAll().any { (it.hasRead != true) && (it.targetUserId.isNullOrBlank() || it.targetUserId == userId) }
            }
        }
        isPageStop = false
    }

    /**
     * 拉取消息
     */
    fun pullMsgFromServer() {
        API.inst().queryMessage(object : RespDataCallback<List<Message>> {

            override fun onResponse(success: Boolean, code: Int, msg: String, entity: List<Message>?) {
                val gson = MyApp.gson
                // A null entity adds nothing, so it falls through to recomputing from stored
                // messages; success and code are not checked.
                mainScope.launch {
                    val newList = arrayListOf<LocalMessage>()
                    val oldList = messageDataSource.loadAll()
                    // Remote messages are matched to stored ones by id; only ids not yet stored
                    // are inserted.
                    entity?.forEach { remoteMsg ->
                        val local = oldList.find { it.id == remoteMsg.id }
                        if (local == null) {
                            // A JSON round trip copies the fields whose names match into a
                            // LocalMessage.
                            val newMsg = gson.fromJson(gson.toJson(remoteMsg), LocalMessage::class.java)
                            newList.add(newMsg)
                        }
                    }
                    if (newList.isEmpty()) {
                        val userId = Utils.loginVO?.userInfo?.id
                        hasUnreadMsg.value =
                            oldList.any { (it.hasRead != true) && (it.targetUserId.isNullOrBlank() || it.targetUserId == userId) }
                    } else {
                        messageDataSource.batchInsert(newList)
                        hasUnreadMsg.value = true
                    }
                }
            }
        })
    }

    fun queryBenefitPackage() {
        // Prompts at most once per 24 h (86,400,000 ms); with no stored time, decodeLong returns 0
        // and the check passes.
        if (MyApp.MMKV.decodeLong("last_benefit_prompt_time") + 24 * 3600 * 1000 > System.currentTimeMillis()) {
            return
        }
        API.inst().queryBenefitPackage(object : RespDataCallback<List<BenefitPackage>> {

            override fun onResponse(success: Boolean, code: Int, msg: String, entity: List<BenefitPackage>?) {
                // The timestamp is written only when packages exist, so an empty reply doesn't
                // start the 24 h window.
                if (!entity.isNullOrEmpty()) {
                    MyApp.MMKV.encode("last_benefit_prompt_time", System.currentTimeMillis())
                    hasBenefitPackage.value = Event(Unit)
                }
            }
        })
    }

    private val messageDataSource = DataSourceManager.getLocalMessageDataSource(application)

    val hasUnreadMsg = MutableLiveData(false)
}
