/*
 * Holds the message page's state: stored messages are observed from the local data source, and
 * server messages are merged into it by id. Read flags are written back to the same store, and the
 * list observed from it emits again after each change. All database work runs in coroutines on the
 * main scope, which onCleared cancels.
 */
package cn.wandersnail.universaldebugging.ui.msg

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.api.API
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.Message
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.LocalMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MessageViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Runs on the main dispatcher, so LiveData values can be set directly inside its coroutines.
     */
    private val mainScope = MainScope()
    private val messageDataSource = DataSourceManager.getLocalMessageDataSource(application)
    val loading = MutableLiveData(false)

    /**
     * The messages the page shows; the page refills this list from [localMessages].
     */
    val messages = MutableLiveData(ArrayList<LocalMessage>())

    /**
     * Every stored message, newest first; it emits again whenever the table changes.
     */
    val localMessages: LiveData<List<LocalMessage>> = messageDataSource.loadAllObservable()
    val showMarkAllRead = MutableLiveData(false)

    /**
     * 拉取消息。Messages whose id is not stored yet are added; stored ones keep their read state.
     */
    fun pullFromServer() {
        loading.value = true
        API.inst().queryMessage(object : RespDataCallback<List<Message>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, entity: List<Message>?) {
                // The response is handled in the main scope even when it failed; a null entity
                // then adds nothing and only clears loading.
                mainScope.launch {
                    val oldList = messageDataSource.loadAll()
                    val gson = MyApp.gson
                    // Only unknown ids pass: server ids 1, 2, 3 with 2 stored give 1 and 3. Each
                    // one is copied into a LocalMessage by a JSON round trip, so fields of the
                    // same name carry over.
                    val newList = entity.orEmpty().filter { remote -> oldList.none { it.id == remote.id } }.map {
                        gson.fromJson(gson.toJson(it), LocalMessage::class.java)
                    }
                    if (newList.isNotEmpty()) {
                        messageDataSource.batchInsert(newList)
                    }
                    loading.value = false
                }
            }
        })
    }

    fun markRead(id: Int) {
        mainScope.launch {
            // An id that is not stored ends the coroutine without a change.
            val message = messageDataSource.load(id) ?: return@launch
            message.hasRead = true
            messageDataSource.update(message)
        }
    }

    /**
     * Marks the messages shown on the page as read.
     */
    fun markAllRead() {
        // A null hasRead counts as unread.
        val unread = messages.value?.filter { it.hasRead != true }
        if (unread.isNullOrEmpty()) {
            return
        }
        // The shown objects are flagged at once, before the update is stored.
        unread.forEach { it.hasRead = true }
        mainScope.launch {
            messageDataSource.batchUpdate(unread)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mainScope.cancel()
    }
}
