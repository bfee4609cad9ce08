/*
 * Loads the log dates of one type from CommLogDataSource and deletes the logs of one date. init
 * has to run before delete, because delete uses the type that init stores.
 */
package cn.wandersnail.universaldebugging.ui.log

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.source.CommLogDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LogMgrViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val dataSource: CommLogDataSource = DataSourceManager.getCommLogDataSource(application)
    /**
     * The flag starts as true until the activity works it out from the loaded list.
     */
    val noRecord = MutableLiveData<Boolean>().apply { value = true }
    val logDates = MutableLiveData<List<String>>()
    var type: Int = -1
    
    fun init(type: Int) {
        this.type = type
        // MainScope runs on the main dispatcher, so setting value here is allowed.
        MainScope().launch { 
            logDates.value = dataSource.selectDates(type)
        }
    }
    
    fun delete(date: String) {
        MainScope().launch { 
            dataSource.delete(type, date)
        }
    }
}
