/*
 * Turns incoming push messages and call state into notification view states. createNotification
 * copies the conversation and message fields, while private extensions resolve the displayed name,
 * the preview text and whether a reply is allowed. The ongoing-call mappers build
 * OngoingCallNotificationViewState with no picture, and they differ only in what fills the line
 * under the name.
 */
package unnamed

import android.content.Context
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.initials
import com.garrotia.entity.audio.AudioOutput

class NotificationMapper(
    private val context: Context,
    private val phoneNumberService: PhoneNumberUtils
) : MessageNotificationViewStateMapper {

    override fun createNotification(
        notification: PushMessage,
        isAbleToSendWhatsApp: Boolean
    ): MessageNotificationViewState {

        return MessageNotificationViewState(
            notificationId = notification.conversation.id.hashCode(),
            conversationId = notification.conversation.id.id,
            messageId = notification.content.id,
            interlocutorName = notification.conversation.resolveConversationName().orEmpty(),
            text = notification.content.resolveMessageText(),
            initials = notification.conversation.resolveConversationName().orEmpty().initials(),
            pictureUrl = notification.conversation.pictureUrl,
            externalNumber = notification.conversation.externalNumber,
            lineId = notification.conversation.lineId,
            date = notification.content.sentAt.time,
            channel = notification.content.channel,
            isReplyAllowed = notification.content.canSendWhatsApp(isAbleToSendWhatsApp),
        )
    }

    /**
     * The ongoing-call notification of a participant; the number, when known, is shown under the name.
     */
    fun mapParticipantState(name: String, isMuted: Boolean, audioRoute: AudioOutput, phoneNumberId: String? = null) =
        OngoingCallNotificationViewState(
            interlocutorName = name,
            content = phoneNumberId.orEmpty(),
            initials = name.initials(),
            pictureUrl = null,
            isMuted = isMuted,
            audioOutput = audioRoute,
            phoneNumber = phoneNumberId.orEmpty(),
        )

    /** The in-call notification of the contact: the company, when known, is shown under the name. */
    fun map(displayName: String, isMuted: Boolean, audioOutput: AudioOutput, number: String, initials: String, company: String?) =
        OngoingCallNotificationViewState(displayName, company ?: number, initials, null, isMuted, audioOutput, number)

    /**
     * Passes an empty name and no number, so the name, content and phone number are empty strings,
     * and the initials are computed from an empty name.
     */
    fun mapAudioState(isMuted: Boolean, audioOutput: AudioOutput) = mapParticipantState("", isMuted, audioOutput, null)

    private fun CacheItem.resolveMessageText(): String {
        // Only text content from native or WhatsApp messages counts; any other content type leaves
        // this null.
        val textContent = (content as? NativeContent.Text)?.text ?: (content as? WhatsAppContent.Text)?.text
        val pictureContentCaption =
            context.getString(R.string.notification_picture_caption)
        val attachmentsContent = (content as? NativeContent.Media)?.medias ?: (content as? WhatsAppContent.Media)?.medias

        // Non-empty text comes first, then a non-empty attachment list gives the attachments
        // string; in every other case, including empty text with no media, the picture caption is
        // returned.
        return when {
            !textContent.isNullOrEmpty() -> textContent
            !attachmentsContent.isNullOrEmpty() -> context.getString(R.string.notification_attachments_text)
            else -> pictureContentCaption
        }
    }

    private fun CacheItem.canSendWhatsApp(isAbleToSendWhatsApp: Boolean): Boolean {
        val isSmsMessage = content is NativeContent
        val isWhatsAppMessage = content is WhatsAppContent

        // Native content always allows a reply, WhatsApp content allows one only when the caller
        // permits it, and any other content never does.
        return when {
            isSmsMessage -> true
            isWhatsAppMessage -> isAbleToSendWhatsApp
            else -> false
        }
    }

    private fun ConversationNotification.resolveConversationName(): String? {
        // A null or blank name falls back to the external number in E.164.
        return interlocutorName?.takeIf { it.isBlank().not() } ?: phoneNumberService.toE164(
            externalNumber.ensurePlusPrefix(),
            ""
        )
    }
}
