/*
 * Immutable ChatItem carrying the line, an optional origin contact and a new conversation id.
 */
package unnamed

import com.garrotia.entity.Line
import java.util.Date

class ConversationCreatedEvent(
    override val id: String,
    val origin: ContactData?,
    override val createdAt: Date,
    val line: Line,
    val newConversationId: String
) : ChatItem
