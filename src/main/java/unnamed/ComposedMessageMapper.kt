/*
 * Converts composed messages between three shapes: the stored draft record whose content is
 * DraftContent, the ComposedMessage entity, and the GraphQL send mutation's input and output.
 * toComposedMessage and toStoredMessage go in opposite directions, copying text, media and
 * template components case by case, with toLocalAttachment and toJsonAttachment handling each
 * media item. mapChannel and mapTemplate build the send input, and mapMessage turns the mutation's
 * answer into a WorkspaceMessage. The class holds no fields, so calls share no state and can come
 * in any order.
 */
package unnamed

import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.service.db.model.workspace.json.DraftContent
import com.garrotia.service.db.model.workspace.json.DraftContent.Media.MediaDetail
import com.garrotia.service.db.model.workspace.json.DraftContent.WhatsAppTemplate.Component
import com.apollographql.apollo.api.Optional
import com.garrotia.api.graphql.SendMessageMutation
import com.garrotia.api.graphql.type.Channel
import com.garrotia.api.graphql.type.MessageDirection
import com.garrotia.api.graphql.type.MessageStatus
import com.garrotia.api.graphql.type.TemplateComponentType
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.ExternalAttachment
import com.garrotia.entity.workspace.Status
import java.util.Date

internal class ComposedMessageMapper: MessageMapper {
    override fun ComposedMessageRecord.toComposedMessage(): ComposedMessage {
        // Copied into a local so the branches below can smart-cast it.
        val content = this.content

        // The `when` has no else, so it must cover every DraftContent subtype and stops compiling
        // if one is added. A null stored channel becomes UNKNOWN, while the template branch passes
        // no channel at all.
        return when (content) {
            is DraftContent.Text -> ComposedMessage.TextMessage(
                text = content.text,
                channel = channel ?: MessagingChannel.UNKNOWN,
            )

            is DraftContent.Media -> ComposedMessage.MediaMessage(
                text = content.text,
                medias = content.media.map { toLocalAttachment(it) },
                channel = channel ?: MessagingChannel.UNKNOWN,
            )
            is DraftContent.WhatsAppTemplate -> ComposedMessage.WhatsAppTemplate(
                id = content.id,
                components = content.components.mapNotNull { component ->
                    when (component) {
                        is Component.HeaderMedia -> ComposedMessage.WhatsAppTemplate.Component.Header.Media(
                            previewUrl = component.previewUrl,
                            format = component.format,
                        )
                        is Component.HeaderText -> ComposedMessage.WhatsAppTemplate.Component.Header.Text(
                            previewText = component.previewText,
                            values = component.values,
                        )
                        is Component.Body -> ComposedMessage.WhatsAppTemplate.Component.Body(
                            previewText = component.previewText,
                            values = component.values,
                        )
                        is Component.Footer -> ComposedMessage.WhatsAppTemplate.Component.Footer(
                            previewText = component.previewText,
                        )
                        // Components of any other type are dropped
                        else -> null
                    }
                },
            )
        }
    }

    override fun ComposedMessage.toStoredMessage(
        conversationId: String,
        date: Date,
    ): ComposedMessageRecord {
        // Text, media and template messages are stored, and any other ComposedMessage subtype
        // throws IllegalArgumentException before a record is built. The nested header `when` must
        // cover both header kinds.
        val content = when (this) {
            is ComposedMessage.MediaMessage -> DraftContent.Media(
                text = text,
                media = medias.map { toJsonAttachment(it) },
            )
            is ComposedMessage.TextMessage -> DraftContent.Text(
                text = text,
            )
            is ComposedMessage.WhatsAppTemplate -> DraftContent.WhatsAppTemplate(
                id = id,
                components = components.map { component ->
                    when (component) {
                        is ComposedMessage.WhatsAppTemplate.Component.Body -> Component.Body(
                            previewText = component.previewText,
                            values = component.values,
                        )
                        is ComposedMessage.WhatsAppTemplate.Component.Footer -> Component.Footer(
                            previewText = component.previewText,
                        )
                        is ComposedMessage.WhatsAppTemplate.Component.Header -> when (component) {
                            is ComposedMessage.WhatsAppTemplate.Component.Header.Media -> Component.HeaderMedia(
                                previewUrl = component.previewUrl,
                                format = component.format,
                            )
                            is ComposedMessage.WhatsAppTemplate.Component.Header.Text -> Component.HeaderText(
                                previewText = component.previewText,
                                values = component.values,
                            )
                        }
                    }
                },
            )

            else -> throw IllegalArgumentException("Unsupported ComposedMessage type: $this")
        }

        // The conversation id and date come only from the caller, and the channel is copied
        // unchanged.
        return ComposedMessageRecord(
            conversationId = conversationId,
            channel = channel,
            content = content,
            date = date,
        )
    }

    /**
     * This and toJsonAttachment map the same five fields in opposite directions, renaming only
     * `file` to `path`. For example, file "a.jpg" becomes path "a.jpg" and maps back to file
     * "a.jpg".
     */
    fun toLocalAttachment(model: MediaDetail): LocalAttachment = LocalAttachment(
        id = model.id,
        name = model.name,
        path = model.file,
        size = model.size,
        mediaType = model.mediaType,
    )

    fun toJsonAttachment(entity: LocalAttachment): MediaDetail = MediaDetail(
        id = entity.id,
        name = entity.name,
        file = entity.path,
        size = entity.size,
        mediaType = entity.mediaType,
    )
    /**
     * Only WHATSAPP has a GraphQL counterpart, so every other channel, NATIVE and UNKNOWN
     * included, maps to null.
     */
    override fun mapChannel(channel: MessagingChannel): Channel? = when (channel) {
        MessagingChannel.WHATSAPP -> Channel.WHATSAPP
        else -> null
    }

    /** Header and body send their filled values, a media header its URL; the footer has nothing to fill. */
    override fun mapTemplate(template: ComposedMessage.WhatsAppTemplate): WhatsAppTemplateInput = WhatsAppTemplateInput(
        id = template.id,
        components = template.components.map { component ->
            when (component) {
                is ComposedMessage.WhatsAppTemplate.Component.Body ->
                    WhatsAppTemplateComponentInput(TemplateComponentType.BODY, values = Optional.present(component.values))
                is ComposedMessage.WhatsAppTemplate.Component.Footer ->
                    WhatsAppTemplateComponentInput(TemplateComponentType.FOOTER)
                is ComposedMessage.WhatsAppTemplate.Component.Header.Text ->
                    WhatsAppTemplateComponentInput(TemplateComponentType.HEADER, values = Optional.present(component.values))
                is ComposedMessage.WhatsAppTemplate.Component.Header.Media ->
                    WhatsAppTemplateComponentInput(TemplateComponentType.HEADER, url = Optional.present(component.previewUrl))
            }
        },
    )

    /**
     * The answer has no date, so the message is stamped now. Media come back as external attachments
     * whose id is the hash of the URL before its query.
     */
    override fun mapMessage(message: SendMessageMutation.OnSendMessageV2Output): WorkspaceMessage? {
        // An answer without a message id yields null rather than a message.
        val id = message.messageID ?: return null
        // Any channel other than WHATSAPP, including a missing one, is treated as NATIVE.
        val channel = if (message.channel == Channel.WHATSAPP) MessagingChannel.WHATSAPP else MessagingChannel.NATIVE
        // One timestamp is shared by every attachment date and by sentAt, so they are all equal.
        val now = Date()
        val medias = message.mediaDetails.orEmpty().map {
            // URLs that differ only after '?' get the same id. For example, "h/a.jpg?s=1" and
            // "h/a.jpg?s=2" both hash "h/a.jpg". The id is String.hashCode in decimal, so it can
            // be negative.
            ExternalAttachment(id = it.url.substringBefore('?').hashCode().toString(), name = it.fileName, url = it.url, date = now)
        }
        // Null or whitespace-only text counts as no text, so it cannot make a text message.
        val text = message.text?.takeIf { it.isNotBlank() }
        // Media takes priority over text, and any text rides along as the caption. For example, a
        // WhatsApp answer with one media and "hi" becomes WhatsAppContent.Media("hi", [media]),
        // while a native answer with no media and "  " becomes Unsupported.
        val content = when {
            medias.isNotEmpty() && channel == MessagingChannel.WHATSAPP -> WhatsAppContent.Media(text, medias)
            medias.isNotEmpty() -> NativeContent.Media(text, medias)
            text != null && channel == MessagingChannel.WHATSAPP -> WhatsAppContent.Text(text)
            text != null -> NativeContent.Text(text)
            else -> CacheItem.Content.Unsupported
        }
        return WorkspaceMessage(
            id = id,
            direction = when (message.direction) {
                // Any direction not listed here maps to UNKNOWN.
                MessageDirection.sent -> Direction.SENT
                MessageDirection.received -> Direction.RECEIVED
                else -> Direction.UNKNOWN
            },
            status = when (message.status) {
                // Each listed status maps one-to-one, and any other value falls to UNKNOWN.
                MessageStatus.pending -> Status.PENDING
                MessageStatus.sent -> Status.SENT
                MessageStatus.not_sent -> Status.NOT_SENT
                MessageStatus.delivered -> Status.DELIVERED
                MessageStatus.read -> Status.READ
                MessageStatus.undelivered -> Status.UNDELIVERED
                MessageStatus.received -> Status.RECEIVED
                else -> Status.UNKNOWN
            },
            sentAt = now,
            channel = channel,
            content = content,
        )
    }
}
