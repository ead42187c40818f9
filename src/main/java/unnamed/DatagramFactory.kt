/*
 * Abstracts creation of UDP sockets and packets: either a packet holding only a buffer, or one
 * addressed to a given host and port.
 */
package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

interface DatagramFactory {
    @Throws(SocketException::class)
    fun createSocket(): DatagramSocket

    fun createPacket(buffer: ByteArray): DatagramPacket

    fun createPacketTo(
        buffer: ByteArray,
        address: InetAddress,
        port: Int
    ): DatagramPacket
}
