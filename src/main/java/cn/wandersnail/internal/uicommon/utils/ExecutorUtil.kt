/*
 * Holds one shared cached thread pool that makes threads as needed and reuses idle ones.
 */
package cn.wandersnail.internal.uicommon.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorUtil {
    val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()
}
