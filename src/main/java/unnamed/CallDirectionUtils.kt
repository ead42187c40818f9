/*
 * Counts a chat item as inbound when it is a received message or a timeline entry with an inbound
 * call.
 */
package unnamed

import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.workspace.Direction

fun ChatItem.isIncomingCall(): Boolean {
    return (this is ChatMessage && this.message.direction == Direction.RECEIVED) ||
            (this is TimelineEntry && this.call.direction == PhoneCallDirection.INBOUND)
}
