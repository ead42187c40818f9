package unnamed

import com.garrotia.entity.workspace.ComposedMessage
import java.util.Date

/**
 * Converts composed messages to stored records, stamped with conversation id and date, and back.
 */
interface MessageMapper {

    fun ComposedMessage.toStoredMessage(conversationId: String, date: Date): ComposedMessageRecord

    fun ComposedMessageRecord.toComposedMessage(): ComposedMessage
}
