/*
 * Exposes the stored custom products as observable data and forwards deletions to the
 * custom-product data source obtained from DataSourceManager.
 */
package cn.wandersnail.universaldebugging.ui.usb.custom

import android.app.Application
import androidx.lifecycle.LiveData
import cn.wandersnail.internal.uicommon.BaseAndroidViewModel
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.CustomProduct
import cn.wandersnail.universaldebugging.data.source.CustomProductDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CustomProductViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val dataSource: CustomProductDataSource = DataSourceManager.getCustomProductDataSource(application)
    /**
     * Taken once at construction, and the activity both observes it and reads its current value
     * for the adapter.
     */
    val items: LiveData<List<CustomProduct>> = dataSource.selectAll()
    
    fun delete(product: CustomProduct) {
        // Launches the suspending delete in a new MainScope, so the click handler returns at once.
        MainScope().launch { dataSource.delete(product) }
    }
}
