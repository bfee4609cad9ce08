/*
 * Connects a screen to a UDP client connection holder. init either reuses the holder already
 * registered under the connection id, refreshing its host and port, or creates and registers a new
 * one. It then loads the stored communication settings for that id as LiveData. Pause and resume
 * are forwarded to the holder, and saveSettings writes the holder's current options back as a
 * settings record.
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

class UdpClientViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val commSettingsDataSource = DataSourceManager.getNetCommSettingsDataSource(getApplication())
    lateinit var connection: NetConnection
    lateinit var connHolder: UdpClientHolder
    lateinit var commSettings: LiveData<NetCommSettings>

    fun init(connection: NetConnection) {
        this.connection = connection
        ConnectionHolderMgr.get(connection.id)?.let {
            // The cast throws ClassCastException if the holder registered under this id is of
            // another type.
            connHolder = it as UdpClientHolder
            // A reused holder keeps its own connection object, so the host and port from the
            // passed connection are copied onto it.
            connHolder.connection.host = connection.host
            connHolder.connection.port = connection.port
        } ?: kotlin.run {
            connHolder = UdpClientHolder(connection)
            ConnectionHolderMgr.put(connHolder)
        }
        commSettings = commSettingsDataSource.findById(connection.id)
    }

    fun isInited(): Boolean {
        // init may not have run yet, so the lifecycle and save methods check this before touching
        // the holder.
        return ::connHolder.isInitialized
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
        if (::connHolder.isInitialized) connHolder.run {
            val settings = NetCommSettings()
            settings.connId = this@UdpClientViewModel.connection.id
            // Each !! throws NullPointerException if that option has no value yet; only writeDelay
            // falls back to an empty string.
            settings.showEncoding = showEncoding.value!!
            settings.writeEncoding = writeEncoding.value!!
            settings.autoScroll = autoScroll.value!!
            settings.showTimestamp = showTimestamp.value!!
            settings.showWrite = showWrite.value!!
            settings.showReceiveSetting = showReceiveSetting.value!!
            settings.showWriteSetting = showWriteSetting.value!!
            settings.writeDelay = writeDelay.value ?: ""
            // Insert when no settings are stored yet, otherwise update the existing record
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
