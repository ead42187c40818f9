/*
 * Models a message as a sealed, serializable hierarchy, so code can branch exhaustively on its
 * variants. Each variant reports a channel: text and media messages take it as a parameter, while
 * voice notes and templates fix it to WHATSAPP. The nested Text interface lets callers read the
 * text of either text-bearing variant without knowing which one it is.
 */
package com.garrotia.entity.workspace

import java.io.Serializable

sealed interface ComposedMessage : Serializable {
    val channel: MessagingChannel

    data class TextMessage(
        override val text: String,
        override val channel: MessagingChannel
    ) : ComposedMessage, Text

    /**
     * The text is nullable, so a media message may hold only attachments; this is why Text.text is
     * declared nullable.
     */
    data class MediaMessage(
        override val text: String?,
        val medias: List<LocalAttachment>,
        override val channel: MessagingChannel
    ) : ComposedMessage, Text

    data class WhatsAppVoiceNote(
        val attachment: LocalAttachment
    ) : ComposedMessage {
        override val channel: MessagingChannel = MessagingChannel.WHATSAPP
    }

    data class WhatsAppTemplate(
        val id: String,
        val components: List<Component>
    ) : ComposedMessage {
        override val channel: MessagingChannel = MessagingChannel.WHATSAPP

        sealed interface Component : Serializable {
            data class Body(
                val previewText: String,
                val values: List<String>
            ) : Component

            data class Footer(
                val previewText: String
            ) : Component

            sealed interface Header : Component {
                data class Text(
                    val previewText: String,
                    val values: List<String>
                ) : Header

                data class Media(
                    val previewUrl: String,
                    val format: Format
                ) : Header
            }
        }

    }

    sealed interface Text : ComposedMessage {
        val text: String?
    }
}
