package cn.wandersnail.universaldebugging.entity

import text.TextProvider

/**
 * Lets a plain string be used where a TextProvider is expected.
 */
class StringValue(val value: String) : TextProvider {
    override fun getText(): String {
        return value
    }
}
