/*
 * Holds the write-history list for one type and passes deletions to the data source. init must be
 * called before histories is read. delete and clear each launch a coroutine on a new main scope.
 * tipShown mirrors a stored flag that hideTip sets.
 */
package cn.wandersnail.universaldebugging.ui.history

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.WriteHistory
import cn.wandersnail.universaldebugging.data.source.WriteHistoryDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WriteHistoryViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val dataSource: WriteHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(application)
    lateinit var histories: LiveData<List<WriteHistory>>
    val tipShown = MutableLiveData<Boolean>().apply {
        // Read once at construction. MMKV's decodeBool returns false when the key was never
        // written.
        value = MyApp.MMKV.decodeBool("history_tip_shown")
    }

    fun init(type: Int) {
        // Each call replaces histories, so observers attached earlier stay on the old LiveData.
        histories = dataSource.selectAllObservable(type)
    }

    fun delete(history: WriteHistory) {
        // Launched in a coroutine so the caller returns at once; by this point the activity has
        // already removed the row.
        MainScope().launch {
            dataSource.delete(history)
        }
    }

    fun clear(type: Int) {
        MainScope().launch {
            dataSource.delete(type)
        }
    }

    fun hideTip() {
        MyApp.MMKV.encode("history_tip_shown", true)
        // The flag is stored first and then set on the LiveData. Setting value this way must
        // happen on the main thread.
        tipShown.value = true
    }
}
