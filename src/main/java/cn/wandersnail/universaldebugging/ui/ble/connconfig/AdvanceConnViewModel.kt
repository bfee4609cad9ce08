/*
 * Holds the advanced connection screen's state as LiveData. Auto-connect starts off, the transport
 * choice is always offered, and the PHY choice is offered only on Android O or later.
 */
package cn.wandersnail.universaldebugging.ui.ble.connconfig

import android.app.Application
import android.os.Build
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel

class AdvanceConnViewModel(application: Application) : BaseAndroidViewModel(application) {
    val autoConnect = MutableLiveData<Boolean>()
    val supportTransport = MutableLiveData<Boolean>()
    val supportPhy = MutableLiveData<Boolean>()

    init {
        // Must start non-null because the activity reads it with !!.
        autoConnect.value = false
        supportTransport.value = true
        supportPhy.value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }
}
