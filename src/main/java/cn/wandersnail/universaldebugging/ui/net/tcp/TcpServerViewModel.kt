/*
 * Backs a TCP server screen by pairing a connection with a shared holder that is looked up by
 * connection id and reused if one already exists. It also loads that connection's saved
 * communication settings as LiveData. Call init first: until then isInited is false, and the
 * lifecycle callbacks and saveSettings do nothing. saveSettings reads the holder's current display
 * and write options and stores them as one settings record.
 */
package cn.wandersnail.universaldebugging.ui.net.tcp

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.NetCommSettings
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.data.source.NetCommSettingsDataSource
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolderMgr

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TcpServerViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val commSettingsDataSource: NetCommSettingsDataSource =
        DataSourceManager.getNetCommSettingsDataSource(application)
    lateinit var connHolder: TcpServerHolder
    lateinit var commSettings: LiveData<NetCommSettings>
    lateinit var connection: NetConnection

    /**
     * True once init has assigned connHolder, so callers can check this before touching the
     * lateinit fields.
     */
    val isInited: Boolean
        get() = ::connHolder.isInitialized

    fun init(connection: NetConnection) {
        this.connection = connection
        val holder = ConnectionHolderMgr.get(connection.id)
        if (holder == null) {
            connHolder = TcpServerHolder(connection)
            ConnectionHolderMgr.put(connHolder)
        } else {
            // An existing holder keeps its state across screens, and only host and port are copied
            // from the incoming connection.
            connHolder = holder as TcpServerHolder
            connHolder.connection.host = connection.host
            connHolder.connection.port = connection.port
        }
        // The settings are looked up by the same id as the holder.
        commSettings = commSettingsDataSource.findById(connection.id)
    }

    override fun onPause(owner: LifecycleOwner) {
        if (::connHolder.isInitialized) {
            connHolder.onPause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (::connHolder.isInitialized) {
            connHolder.onResume()
        }
    }

    fun saveSettings() {
        if (::connHolder.isInitialized) {
            val commSettings = NetCommSettings()
            commSettings.connId = connection.id
            commSettings.showEncoding = connHolder.showEncoding.value!!
            commSettings.writeEncoding = connHolder.writeEncoding.value!!
            commSettings.autoScroll = connHolder.autoScroll.value!!
            commSettings.showTimestamp = connHolder.showTimestamp.value!!
            commSettings.showWrite = connHolder.showWrite.value!!
            commSettings.showReceiveSetting = connHolder.showReceiveSetting.value!!
            commSettings.showWriteSetting = connHolder.showWriteSetting.value!!
            // An unset write delay is saved as an empty string, while the other values are read
            // with non-null assertions.
            commSettings.writeDelay = connHolder.writeDelay.value ?: ""
            MainScope().launch {
                // Insert or update depends on whether the LiveData loaded in init currently holds
                // a value. If it has not emitted yet, this inserts.
                if (this@TcpServerViewModel.commSettings.value == null) {
                    commSettingsDataSource.insert(commSettings) //新增一条
                } else {
                    commSettingsDataSource.update(commSettings) //更新
                }
            }
        }
    }
}
