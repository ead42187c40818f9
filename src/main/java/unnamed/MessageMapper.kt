package unnamed

import com.garrotia.api.graphql.SendMessageMutation
import com.garrotia.api.graphql.type.Channel
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.MessagingChannel
import java.util.Date

/**
 * Converts composed messages to stored records, stamped with conversation id and date, and back.
 */
interface MessageMapper {

    fun ComposedMessage.toStoredMessage(conversationId: String, date: Date): ComposedMessageRecord

    fun ComposedMessageRecord.toComposedMessage(): ComposedMessage

    /** The channel sendMessageV2 and the media URLs take; null for the line's native channel. */
    fun mapChannel(channel: MessagingChannel): Channel?

    fun mapTemplate(template: ComposedMessage.WhatsAppTemplate): WhatsAppTemplateInput

    /** The message sendMessageV2 answered with; null when it carries no message id. */
    fun mapMessage(message: SendMessageMutation.OnSendMessageV2Output): WorkspaceMessage?
}
