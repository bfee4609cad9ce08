/*
 * Wraps a LiveData value so that getContentIfNotHandled hands it out once. hasBeenHandled is
 * readable outside but can only be set inside the class.
 */
package cn.wandersnail.internal.entity

/**
 * LiveData 一次性事件的包装：内容只交给第一个取用者
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * 未被处理过时返回内容并标记为已处理，否则返回null
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
