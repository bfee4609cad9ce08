package cn.wandersnail.universaldebugging.entity

import interfaces.TextProvider
import java.net.Socket

data class SocketItem(var socket: Socket) : TextProvider {
    override fun getText() = toString()

    /**
     * Shown as the remote host address, a colon, then the remote port.
     */
    override fun toString() = "${socket.inetAddress.hostAddress}:${socket.port}"
}
