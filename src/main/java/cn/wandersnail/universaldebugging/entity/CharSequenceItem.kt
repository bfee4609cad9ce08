/*
 * Lets any CharSequence be shown as text while it carries an attached value of type T. Every
 * CharSequence call, toString included, is passed on to origin.
 */
package cn.wandersnail.universaldebugging.entity

class CharSequenceItem<T>(val origin: CharSequence, var data: T): CharSequence {
    override val length: Int
        get() = origin.length

    override fun get(index: Int): Char {
        return origin[index]
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return origin.subSequence(startIndex, endIndex)
    }

    override fun toString(): String {
        return origin.toString()
    }
}
