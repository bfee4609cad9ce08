/*
 * Holds the form fields as LiveData bound to the layout and turns them into a NetConnection stored
 * through the data source. Each save builds a new object: it keeps the id and activeTime of the
 * edited connection or makes a new id, then inserts or updates in a coroutine and hands the object
 * to the callback.
 */
package cn.wandersnail.universaldebugging.ui.net

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.data.source.NetConnectionDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AddOrUpdateConnViewModel(application: Application) : BaseAndroidViewModel(application) {
    val host = MutableLiveData<String>()
    val port = MutableLiveData<String>()
    /**
     * Starting at 0 keeps the non-null assertion in save from failing if the type is never set.
     */
    val type = MutableLiveData<Int>().apply { value = 0 }
    private val dataSource: NetConnectionDataSource = DataSourceManager.getNetConnectionDataSource(MyApp.instance)
    val name = MutableLiveData<String>()

    fun save(preConnection: NetConnection?, callback: (conn: NetConnection) -> Unit) {
        val conn = NetConnection()
        conn.type = type.value!!
        if (preConnection != null) {
            conn.id = preConnection.id
            conn.activeTime = preConnection.activeTime
        } else {
            // The id is whole seconds since the epoch cast to Int, so 5999 ms gives 5.
            conn.id = (System.currentTimeMillis() / 1000).toInt()
        }
        // Fields the user never filled are stored as empty strings rather than null.
        conn.host = host.value ?: ""
        conn.port = port.value ?: ""
        conn.name = name.value ?: ""
        // MainScope runs on the main thread, so the callback can touch the UI directly.
        MainScope().launch {
            if (preConnection == null) {
                dataSource.insert(conn)
            } else {
                dataSource.update(conn)
            }
            callback(conn)
        }
    }
}
