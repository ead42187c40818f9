package unnamed

import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.entity.workspace.Status
import com.garrotia.entity.workspace.UndeliveredReason
import java.util.Date

/**
 * A workspace message as the local cache keeps it: its id, direction, delivery status, send date,
 * channel and content (NativeContent, WhatsAppContent or Unsupported).
 * WorkspaceMessage is the other name the callers use.
 */
data class CacheItem(
    val id: String,
    val direction: Direction,
    val status: Status,
    val sentAt: Date,
    val channel: MessagingChannel,
    val content: Content,
    val undeliveredReason: UndeliveredReason? = null,
) {
    interface Content {
        object Unsupported : Content
    }
}

typealias WorkspaceMessage = CacheItem
