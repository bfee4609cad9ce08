/*
 * Wraps a socket for display in a list. For any index, both the title and the text are the remote
 * host address and port, joined as host:port, and there is no summary.
 */
package cn.wandersnail.universaldebugging.entity

import callbacks.TextProvider
import java.net.Socket

/**
 * As a data class, equality and the hash come only from the socket reference.
 */
data class SocketItem(var socket: Socket) : TextProvider {
    fun getText() = toString()

    override fun getText(index: Int) = getText()

    override fun getTitle(index: Int) = getText()

    override fun getSummary(index: Int): String? = null

    override fun toString() = "${socket.inetAddress.hostAddress}:${socket.port}"
}
