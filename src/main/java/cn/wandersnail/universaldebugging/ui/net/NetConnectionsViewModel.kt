/*
 * Lists the stored network connections of a given type and deletes them. The connections LiveData
 * is filled from the data source on the main thread. Deleting also drops the connection's live
 * holder.
 */
package cn.wandersnail.universaldebugging.ui.net

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.data.source.NetConnectionDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NetConnectionsViewModel(application: Application) :
    BaseAndroidViewModel(application) {
    private val connectionDataSource: NetConnectionDataSource = DataSourceManager.getNetConnectionDataSource(application)
    val connections = MutableLiveData<List<NetConnection>>()
    val noConnection = MutableLiveData<Boolean>().apply { value = true }

    fun loadConnections(type: Int) {
        // MainScope runs this on the main dispatcher, so assigning connections.value directly is
        // allowed here.
        MainScope().launch {
            connections.value = connectionDataSource.findAll(type)
        }
    }

    fun delete(connection: NetConnection) {
        MainScope().launch {
            // The holder is looked up and disconnected before it is removed from
            // ConnectionHolderMgr, because once it is removed it can no longer be found by id. If
            // no holder is registered, the ?. skips the disconnect.
            ConnectionHolderMgr.get(connection.id)?.disconnect()
            ConnectionHolderMgr.delete(connection.id)
            connectionDataSource.delete(connection)
        }
    }
}
