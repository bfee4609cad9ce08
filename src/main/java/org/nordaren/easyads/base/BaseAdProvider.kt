/*
 * Tracks a provider's initialization outcome as one of three int states, from which isInitSuccess
 * and isInitialized are derived.
 */
package org.nordaren.easyads.base

import java.util.concurrent.ConcurrentHashMap

/**
 * 广告源供应商
 */
abstract class BaseAdProvider: AdProvider {

    override val isInitSuccess: Boolean
        get() = finalInitState == INIT_STATE_SUCCESS
    /**
     * Failure and success both count as initialized; only -1 means initialization has not run.
     */
    override val isInitialized: Boolean
        get() = finalInitState != INIT_STATE_UNDONE
    protected var finalInitState = INIT_STATE_UNDONE
    /**
     * Thread-safe map from a string key to an init state, open to subclasses.
     */
    protected val initResultMap = ConcurrentHashMap<String, Int>()

    companion object {
        /**
         * 初始化成功
         */
        const val INIT_STATE_SUCCESS = 1
        /**
         * 初始化失败
         */
        const val INIT_STATE_FAILED = 0
        /**
         * 未执行初始化
         */
        const val INIT_STATE_UNDONE = -1
    }
}
