/*
 * Named coroutine contexts for incoming and outgoing WebSocket processing, and a normal close
 * reason with the message "OK".
 */
package unnamed

import io.ktor.websocket.CloseReason

internal val incomingProcessorScope = NamedCoroutineContext(name = "ws-incoming-processor")
internal val outgoingProcessorScope = NamedCoroutineContext(name = "ws-outgoing-processor")
internal val normalCloseReason = CloseReason(CloseReason.Codes.NORMAL, message = "OK")
