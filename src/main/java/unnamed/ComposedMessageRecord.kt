/*
 * A conversation's draft as stored: its content, the channel it targets, if any, and its date.
 */
package unnamed

import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.service.db.model.workspace.json.DraftContent
import java.util.Date

data class ComposedMessageRecord(
    val conversationId: String,
    val channel: MessagingChannel?,
    val content: DraftContent,
    val date: Date,
)
