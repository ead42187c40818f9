package unnamed

import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.workspace.Direction

/**
 * Any other ChatItem subtype counts as not incoming.
 */
fun ChatItem.isIncomingCall(): Boolean {
    return (this is ChatMessage && this.content.direction() == Direction.RECEIVED) ||
            (this is CallMedia && this.call.direction() == PhoneCallDirection.INBOUND)
}
