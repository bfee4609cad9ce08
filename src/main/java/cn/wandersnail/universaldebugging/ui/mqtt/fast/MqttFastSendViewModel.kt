/*
 * Holds the state of a screen of quick-send MQTT messages for one client. It reads the client's
 * messages as LiveData and tracks which entries are checked, keeping a running count. It writes
 * sort order, inserts, updates and batch deletes back through coroutines on the main scope.
 * `client` must be set before `messages` is first read. The selection methods change the items in
 * place and then reassign the same list so observers are notified.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.fast

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.SelectableItem
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage
import cn.wandersnail.universaldebugging.data.source.MqttFastSendMessageDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MqttFastSendViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Running count of checked entries in items. selectAllOrNot and selectOrNot keep it in step,
     * and hasItemSelected reads it.
     */
    private var selectedCount = 0
    lateinit var client: MqttClient
    private val dataSource: MqttFastSendMessageDataSource = DataSourceManager.getMqttFastSendMessageDataSource(application)
    /**
     * Lazy, so the query runs once on first access and keeps using that client's id even if client
     * is later reassigned.
     */
    val messages: LiveData<List<MqttFastSendMessage>> by lazy {
        dataSource.selectByClientId(client.id)
    }
    val items = MutableLiveData<List<SelectableItem<MqttFastSendMessage>>>().apply {
        value = emptyList()
    }
    /**管理模式*/
    val manageMode = MutableLiveData<Boolean>().apply {
        value = false
    }
    val sortMode = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**管理模式下全选与否*/
    val selectAll = MutableLiveData<Boolean>().apply {
        value = false
    }

    fun selectAllOrNot(checked: Boolean) {
        val list = items.value!!
        list.forEach {
            it.isChecked = checked
        }
        // Sets the count directly instead of recounting; checking all of 5 items gives 5.
        selectedCount = if (checked) list.size else 0
        selectAll.value = checked
        items.value = list
    }

    /**
     * 是否有选中的项
     */
    fun hasItemSelected() = selectedCount > 0

    fun selectOrNot(position: Int) {
        val list = items.value!!
        if (position in list.indices) {
            val selected = list[position].isChecked
            list[position].isChecked = !selected
            // Toggles the count: unchecking subtracts one, checking adds one. With 2 of 3 checked,
            // checking another gives 3, so selectAll becomes true.
            selectedCount = if (selected) {
                selectedCount--
                selectedCount
            } else {
                selectedCount++
                selectedCount
            }
            selectAll.value = selectedCount == list.size
            items.value = list
            // Checking an item switches into manage mode, but unchecking the last one does not
            // leave it.
            if (manageMode.value != true && selectedCount > 0) {
                manageMode.value = true
            }
        }
    }
    /**
     * 保存排序信息
     */
    fun saveSort(items: List<SelectableItem<MqttFastSendMessage>>) {
        val list = arrayListOf<MqttFastSendMessage>()
        // Each entry's position in the passed list becomes its stored index, so the order given
        // here is the order saved.
        items.forEachIndexed { index, item ->
            item.data.index = index
            list.add(item.data)
            Logger.d("saveSort", "item: name = ${item.data.topic}, index = $index")
        }
        MainScope().launch {
            dataSource.updateBatch(list)
        }
    }
    /**
     * 添加快捷消息
     */
    fun addToDb(message: MqttFastSendMessage) {
        MainScope().launch {
            dataSource.insert(message)
        }
    }

    /**
     * 编辑快捷消息
     */
    fun updateToDb(message: MqttFastSendMessage) {
        MainScope().launch {
            dataSource.update(message)
            ToastUtils.show("更新成功")
        }
    }
    //删除选中的项
    fun deleteSelectedItems() {
        val list = arrayListOf<SelectableItem<MqttFastSendMessage>>()
        list.addAll(items.value!!)
        val deleteList = arrayListOf<MqttFastSendMessage>()
        list.forEach { msg ->
            if (msg.isChecked) {
                deleteList.add(msg.data)
            }
        }
        MainScope().launch {
            dataSource.deleteBatch(deleteList)
        }
        // Leaves manage mode and clears every check at once, without waiting for the delete
        // coroutine to finish.
        manageMode.value = false
        selectAllOrNot(false)
    }
}
