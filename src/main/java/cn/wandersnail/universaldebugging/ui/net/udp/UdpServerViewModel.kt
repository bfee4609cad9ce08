/*
 * Backs a UDP server screen by binding one connection to a UdpServerHolder kept in
 * ConnectionHolderMgr under the connection id, so a later init with that id reuses the holder
 * found there. init must run first, because it fills the lateinit fields that every other method
 * reads. Lifecycle pause and resume are forwarded to the holder. saveSettings snapshots the
 * holder's display LiveData into a NetCommSettings row and inserts or updates it through the data
 * source.
 */
package cn.wandersnail.universaldebugging.ui.net.udp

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

class UdpServerViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val commSettingsDataSource: NetCommSettingsDataSource =
        DataSourceManager.getNetCommSettingsDataSource(getApplication<Application>())
    lateinit var connection: NetConnection
    lateinit var connHolder: UdpServerHolder
    lateinit var commSettings: LiveData<NetCommSettings>

    fun init(connection: NetConnection) {
        this.connection = connection
        // A holder stored by an earlier init for the same id is returned here, and the cast below
        // fails with ClassCastException if a holder of another type sits under that id.
        val holder = ConnectionHolderMgr.get(connection.id)
        if (holder == null) {
            connHolder = UdpServerHolder(this.connection)
            ConnectionHolderMgr.put(connHolder)
        } else {
            // Reuse the existing holder but apply the latest address
            connHolder = holder as UdpServerHolder
            connHolder.connection.host = connection.host
            connHolder.connection.port = connection.port
        }
        // This LiveData is read later by saveSettings to decide between insert and update.
        commSettings = commSettingsDataSource.findById(connection.id)
    }

    /**
     * Returns true only after init has assigned connHolder.
     */
    fun isInited() = ::connHolder.isInitialized

    override fun onPause(owner: LifecycleOwner) {
        // The guard lets lifecycle callbacks arrive before init without touching an unset lateinit
        // field.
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
            val settings = NetCommSettings()
            settings.connId = connection.id
            // Each !! throws NullPointerException if that holder value was never set, while
            // writeDelay alone tolerates null.
            settings.showEncoding = connHolder.showEncoding.value!!
            settings.writeEncoding = connHolder.writeEncoding.value!!
            settings.autoScroll = connHolder.autoScroll.value!!
            settings.showTimestamp = connHolder.showTimestamp.value!!
            settings.showWrite = connHolder.showWrite.value!!
            settings.showReceiveSetting = connHolder.showReceiveSetting.value!!
            settings.showWriteSetting = connHolder.showWriteSetting.value!!
            settings.writeDelay = connHolder.writeDelay.value ?: ""
            // If commSettings holds no value yet, the row is inserted; once stored settings have
            // been delivered to it, the row is updated instead.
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
