/*
 * Binds a screen to a TCP client connection holder kept in ConnectionHolderMgr and stores that
 * screen's display and write settings. init must run before the other calls: it reuses or creates
 * the holder for the connection id and loads the stored settings as LiveData. Pause and resume are
 * forwarded to the holder only after init has run. saveSettings copies the holder's current values
 * and writes them on the main coroutine scope.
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
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolder
import cn.wandersnail.universaldebugging.ui.net.ConnectionHolderMgr

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TcpClientViewModel(application: Application) : BaseAndroidViewModel(application) {
    /** 此实例的连接信息 */
    lateinit var connection: NetConnection
    /** 此连接实例的持有者 */
    lateinit var connHolder: TcpClientHolder
    lateinit var commSettings: LiveData<NetCommSettings>
    private val commSettingsDataSource: NetCommSettingsDataSource = DataSourceManager.getNetCommSettingsDataSource(getApplication())

    /**
     * 初始化
     */
    fun init(connection: NetConnection) {
        this.connection = connection
        // A holder registered under the same id is reused, so its state carries over to a new view
        // model for that connection.
        val holder: ConnectionHolder? = ConnectionHolderMgr.get(connection.id)
        if (holder == null) {
            connHolder = TcpClientHolder(connection)
            ConnectionHolderMgr.put(connHolder)
        } else {
            // The cast throws ClassCastException if the holder stored under this id is of another
            // type.
            connHolder = holder as TcpClientHolder
            // Only host and port are copied from the passed connection; all other fields of the
            // reused holder's connection keep their values.
            connHolder.connection.host = connection.host
            connHolder.connection.port = connection.port
        }
        // saveSettings reads this LiveData's value: null means no stored row, so it inserts, and
        // otherwise it updates.
        commSettings = commSettingsDataSource.findById(connection.id)
    }

    fun isInited() = this::connHolder.isInitialized

    override fun onPause(owner: LifecycleOwner) {
        if (this::connHolder.isInitialized) {
            connHolder.onPause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (this::connHolder.isInitialized) {
            connHolder.onResume()
        }
    }

    fun saveSettings() {
        if (this::connHolder.isInitialized) {
            val settings = NetCommSettings()
            settings.connId = connection.id
            // Each `!!` throws if that holder LiveData has no value, while writeDelay falls back
            // to an empty string.
            settings.showEncoding = connHolder.showEncoding.value!!
            settings.writeEncoding = connHolder.writeEncoding.value!!
            settings.autoScroll = connHolder.autoScroll.value!!
            settings.showTimestamp = connHolder.showTimestamp.value!!
            settings.showWrite = connHolder.showWrite.value!!
            settings.showReceiveSetting = connHolder.showReceiveSetting.value!!
            settings.showWriteSetting = connHolder.showWriteSetting.value!!
            settings.writeDelay = connHolder.writeDelay.value ?: ""
            MainScope().launch {
                if (commSettings.value == null) {
                    commSettingsDataSource.insert(settings)
                } else {
                    commSettingsDataSource.update(settings)
                }
            }
        }
    }
}
