/*
 * Adapts a plain string to TextProvider, returning the same string as both text and title for any
 * index, with no summary.
 */
package cn.wandersnail.universaldebugging.entity

import callbacks.TextProvider

class StringValue(val value: String) : TextProvider {
    fun getText(): String {
        return value
    }

    override fun getText(index: Int): String = getText()

    override fun getTitle(index: Int): String = getText()

    override fun getSummary(index: Int): String? = null
}
