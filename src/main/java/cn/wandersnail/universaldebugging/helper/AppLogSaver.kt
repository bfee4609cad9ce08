/*
 * Saves app log entries to the database without blocking the caller: log builds a CommLog and
 * inserts it from a coroutine launched on the main dispatcher.
 */
package cn.wandersnail.universaldebugging.helper

import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.data.DataSourceManager
import cn.wandersnail.universaldebugging.data.entity.CommLog
import cn.wandersnail.universaldebugging.data.source.CommLogDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * App日志保存器
 */
object AppLogSaver {
    /**
     * Created on the first log call under a lock, so concurrent first callers share one instance.
     */
    private val dataSource: CommLogDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DataSourceManager.getCommLogDataSource(MyApp.instance)
    }
    
    fun log(type: Int, msg: String, color: Int, time: Long = System.currentTimeMillis()) {
        //运行日志保存到数据库
        MainScope().launch {
            dataSource.insert(CommLog(type, time, color, msg))
        }
    }
}
