package unnamed

import android.content.Context
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.initials
import com.garrotia.entity.audio.AudioOutput

class NotificationMapper(
    private val context: Context,
    private val phoneNumberService: PhoneNumberUtils
) : NotificationFactory {

    override fun createNotification(
        notification: NotificationPayload,
        isAbleToSendWhatsApp: Boolean
    ): MessageNotificationViewState {

        return MessageNotificationViewState(
            channelId = notification.conversation.id.hashCode(),
            conversationId = notification.conversation.id,
            messageId = notification.message.messageId,
            title = notification.conversation.resolveConversationName(),
            text = notification.message.resolveMessageText(),
            initials = notification.conversation.conversationAvatars(),
            avatarRemotePath = notification.conversation.pictureUrl,
            phoneNumber = notification.conversation.externalNumber,
            lineId = notification.conversation.lineId,
            time = notification.message.date.time,
            messageChannel = notification.message.channel,
            canReplyWhatsApp = notification.message.canSendWhatsApp(isAbleToSendWhatsApp),
        )
    }

    /**
     * The ongoing-call notification of a participant; the number, when known, is shown under the name.
     */
    fun mapParticipantState(name: String, isMuted: Boolean, audioRoute: AudioOutput, phoneNumberId: String?) =
        OngoingCallNotificationViewState(
            interlocutorName = name,
            content = phoneNumberId.orEmpty(),
            initials = name.initials(),
            pictureUrl = null,
            isMuted = isMuted,
            audioOutput = audioRoute,
            phoneNumber = phoneNumberId.orEmpty(),
        )

    fun mapAudioState(isMuted: Boolean, audioOutput: AudioOutput) = mapParticipantState("", isMuted, audioOutput, null)

    private fun CacheItem.resolveMessageText(): String {
        val textContent = (content as? CacheItem.Content.Text)?.text
        val pictureContentCaption =
            context.getString(R.string.notification_picture_caption)
        val attachmentsContent = (content as? CacheItem.Content.Attachments)?.attachments

        // Non-empty text comes first, then attachments. Anything else, including empty text or an
        // empty list, falls back to the picture caption.
        return when {
            !textContent.isNullOrEmpty() -> textContent
            !attachmentsContent.isNullOrEmpty() -> context.getString(R.string.notification_attachments_text)
            else -> pictureContentCaption
        }
    }

    private fun CacheItem.canSendWhatsApp(isAbleToSendWhatsApp: Boolean): Boolean {
        val isSmsMessage = content is SmsContent
        val isWhatsAppMessage = content is WhatsAppContent

        // SMS messages can always be replied to and WhatsApp ones only when the caller allows it.
        // Any other content never can.
        return when {
            isSmsMessage -> true
            isWhatsAppMessage -> isAbleToSendWhatsApp
            else -> false
        }
    }

    private fun ConversationNotification.resolveConversationName(): String? {
        // A null or blank name falls back to the formatted external number, which may itself be
        // null.
        return interlocutorName?.takeIf { it.isBlank().not() } ?: phoneNumberService.formatE164(
            externalNumber.ensurePlusPrefix(),
            null
        )
    }
}
