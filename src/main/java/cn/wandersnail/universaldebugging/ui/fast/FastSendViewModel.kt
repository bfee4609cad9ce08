/*
 * A ViewModel for a quick-send command list. It loads the commands of one type as LiveData and
 * tracks which of them are checked for deletion or sorting. Inserts, updates, deletes and
 * reordering are saved through coroutines on a main-thread scope, which is cancelled in onDestroy.
 * Sending a command posts an EventBus event: either text for the write box, or encoded bytes with
 * an optional line break. init must run first, because cmds is lateinit and the add and update
 * methods read it.
 */
package cn.wandersnail.universaldebugging.ui.fast

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.SelectableItem
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.ResourceIds
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.FastSendCmd
import cn.wandersnail.universaldebugging.data.source.FastSendCmdDataSource
import cn.wandersnail.universaldebugging.entity.ActionEvent
import cn.wandersnail.universaldebugging.entity.WriteData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 快速发送界面viewModel
 */
class FastSendViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * 管理模式（删除，排序）
     */
    val manageMode: MutableLiveData<Boolean?> = MutableLiveData(false)

    /**
     * 排序模式
     */
    val sortMode: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val dataSource: FastSendCmdDataSource =
        DataSourceManager.getFastSendCmdDataSource(getApplication())
    /**
     * Assigned only in init, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cmds: LiveData<List<FastSendCmd>>

    /**
     * 可单选或可复选的条目
     */
    val checkableCmds: MutableLiveData<List<SelectableItem<FastSendCmd>>?> =
        MutableLiveData(emptyList())
    val showUpdateFastSendCmdEvent = MutableLiveData<Event<FastSendCmd?>>()
    val selectAll: MutableLiveData<Boolean?> = MutableLiveData(false)
    val onDataFillToInputBoxEvent = MutableLiveData<Event<Unit>>()
    /**
     * Starts from the persisted MMKV flag, and hideTip sets it to true.
     */
    val tipShown: MutableLiveData<Boolean?> = MutableLiveData(MyApp.getMMKV().decodeBool("fast_send_tip_shown"))
    /**
     * Kept as a running count by selectOrNot and selectAllOrNot rather than recounted from the
     * list, so checked flags must change only through these methods for it to stay accurate.
     */
    private var selectedCount = 0
    /**
     * Stays -1 until init stores the requested type.
     */
    var type = -1
    private val mainScope = MainScope()//在onDestroy时会取消协程

    fun init(type: Int) {
        this.type = type
        cmds = dataSource.selectList(type)
    }

    fun fillDataToWriteInput(cmd: FastSendCmd) {
        val bundle = Bundle()
        bundle.putString("encoding", cmd.encoding)
        bundle.putString("value", cmd.cmd)
        EventBus.getDefault().post(ActionEvent("cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX", bundle))
        onDataFillToInputBoxEvent.value = Event(Unit)
    }

    fun addToDb(cmd: FastSendCmd) {
        mainScope.launch {
            // If cmds has no value yet, null == false is false, so nothing is inserted; duplicates
            // are detected with FastSendCmd equality.
            if (cmds.value?.contains(cmd) == false) {
                // Places the new command after the current items, so with 3 items it gets index 3.
                cmd.index = checkableCmds.value!!.size
                dataSource.insert(cmd)
            }
        }
    }

    fun addToDb(cmd: FastSendCmd, callback: (successed: Boolean) -> Unit) {
        mainScope.launch {
            if (cmds.value?.contains(cmd) == false) {
                cmd.index = checkableCmds.value!!.size
                dataSource.insert(cmd)
                callback(true)
            } else {
                callback(false)
                ToastUtils.show(ResourceIds.Strings.exist_same_data)
            }
        }
    }

    /**
     * 更新数据库中的指令
     *
     * @param cmd 有id值的[FastSendCmd]
     */
    fun updateDbCmd(cmd: FastSendCmd, callback: (successed: Boolean) -> Unit) {
        mainScope.launch {
            // Looks for any stored command equal to the edited one.
            val item = cmds.value?.firstOrNull {
                it == cmd
            }
            // A match with a different id means another row already holds the same data; a match
            // with the same id is the command itself, so the update proceeds.
            if (item != null && item.id != cmd.id) {
                ToastUtils.show(ResourceIds.Strings.exist_same_data)
                callback(false)
            } else {
                dataSource.update(cmd)
                callback(true)
            }
        }
    }

    fun selectOrNot(position: Int) {
        val list = checkableCmds.value!!
        // Positions outside the list are ignored without changing any state.
        if (position in list.indices) {
            val checked = list[position].isChecked
            list[position].isChecked = !checked
            // For example, unchecking one item when 2 are selected leaves 1.
            selectedCount += if (checked) -1 else 1
            // True only when every item is checked, such as 3 of 3.
            selectAll.value = selectedCount == list.size
            // Items are mutated in place, so the same list is set again to notify observers.
            checkableCmds.value = list
            // Checking the first item switches the screen into manage mode.
            if (manageMode.value != true && selectedCount > 0) {
                manageMode.value = true
            }
        }
    }

    fun selectAllOrNot(all: Boolean) {
        val list = checkableCmds.value!!
        list.forEach {
            it.isChecked = all
        }
        selectedCount = if (all) list.size else 0
        selectAll.value = all
        checkableCmds.value = list
    }

    fun hasItemSelected(): Boolean {
        return selectedCount > 0
    }

    fun deleteSelectedItems() {
        val list = mutableListOf<FastSendCmd>()
        // Checked items are collected before selectAllOrNot(false) clears their flags; doing it
        // afterwards would find nothing to delete.
        val checkables = ArrayList(checkableCmds.value!!)
        checkables.forEach {
            if (it.isChecked) {
                list.add(it.data)
            }
        }
        manageMode.value = false
        selectAllOrNot(false)
        mainScope.launch {
            dataSource.delete(list)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        try {
            mainScope.cancel()
        } catch (ignored: Throwable) {
        }
    }

    fun saveSort(items: List<SelectableItem<FastSendCmd>>) {
        val cmds = mutableListOf<FastSendCmd>()
        // Each command's index is rewritten to its position in the given order, so the third item
        // gets 2.
        items.forEachIndexed { index, item ->
            item.data.index = index
            cmds.add(item.data)
            Logger.d("saveSort", "item: name = ${item.data.name}, index = $index")
        }
        mainScope.launch {
            dataSource.update(cmds)
        }
    }

    fun hideTip() {
        MyApp.getMMKV().encode("fast_send_tip_shown", true)
        tipShown.value = true
    }

    fun write(cmd: FastSendCmd) {
        var bytes = if (cmd.encoding == "hex") {
            // Spaces are stripped, and odd-length input gets a leading zero, so "ABC" becomes
            // "0ABC" and yields bytes 0x0A and 0xBC.
            val str = cmd.cmd.replace(" ", "")
            val len = if (str.length % 2 == 0) str.length else str.length + 1
            val temp = str.padStart(len, '0')
            val bts = ByteArray(temp.length / 2) { 0 }
            var j = 0
            for (i in bts.indices) {
                // A pair that is not hex makes toInt(16) throw NumberFormatException.
                bts[i] = temp.substring(j, j + 2).toInt(16).toByte()
                j += 2
            }
            bts
        } else {
            // Any encoding other than "hex" is used as a charset name, and charset() throws for an
            // unknown one.
            cmd.cmd.toByteArray(charset(cmd.encoding))
        }
        // 换行符：1为\r\n，2为\n，3为\r，其他不追加
        when (MyApp.getMMKV().decodeInt("line_break", 0)) {
            // Two bytes become four, ending in 0x0D 0x0A.
            1 -> {
                val arr = ByteArray(bytes.size + 2)
                bytes.copyInto(arr)
                arr[bytes.size] = '\r'.code.toByte()
                arr[bytes.size + 1] = '\n'.code.toByte()
                bytes = arr
            }
            2 -> {
                val arr = ByteArray(bytes.size + 1)
                bytes.copyInto(arr)
                arr[bytes.size] = '\n'.code.toByte()
                bytes = arr
            }
            3 -> {
                val arr = ByteArray(bytes.size + 1)
                bytes.copyInto(arr)
                arr[bytes.size] = '\r'.code.toByte()
                bytes = arr
            }
        }
        // Posts the original encoding together with the final bytes.
        EventBus.getDefault().post(WriteData(cmd.encoding, bytes))
    }
}
