/*
 * Unwraps each incoming Event and calls the given callback only when getContentIfNotHandled
 * returns non-null content.
 */
package cn.wandersnail.internal.entity

import androidx.lifecycle.Observer

/**
 * 用于[Event]的观察者，如果[Event]的content未被处理过，调用[onEventUnhandledContent]
 */
internal class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(value: Event<out T>) {
        value.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
