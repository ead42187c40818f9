/*
 * Defines WebSocket callbacks that each return a Boolean, plus a factory that creates them from a
 * request and a listener.
 */
package unnamed

import okio.ByteString

interface WebSocketEvents {
    fun onMessageText(text: String): Boolean
    fun onMessageBytes(bytes: ByteString): Boolean
    fun onClosing(code: Int, reason: String): Boolean

    interface WebSocketFactory {
        fun create(
            request: WebSocketRequest,
            listener: WebSocketListenerBase,
        ): WebSocketEvents
    }
}
