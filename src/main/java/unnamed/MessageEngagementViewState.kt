/*
 * Data class for one message engagement, holding its KeyedItem identity and dates, author,
 * delivery status, channel, content and an optional parent of the same type.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import com.garrotia.entity.workspace.MessagingChannel
import java.util.Date

data class MessageEngagementViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    override val displayedDate: String,
    val author: String,
    val status: DeliveryStatusViewState,
    val messageId: String,
    val channel: MessagingChannel,
    val content: TextElement,
    val parent: MessageEngagementViewState? = null
) : KeyedItem {
    /**
     * Keyed by author, so messages from one author share a key.
     */
    override val keyMessage: String
        get() = author
}
