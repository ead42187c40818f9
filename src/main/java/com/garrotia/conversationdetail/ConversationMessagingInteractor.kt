/*
 * Keeps one composed draft per conversation (text or media), manages the attachment files behind
 * media drafts, sends messages and reports MMS funnel analytics. Drafts live in
 * messagingRepository, keyed by conversation id. A funnel id stored in mmsFunnelIdRepository ties
 * together the started, attachment-failure and completed events for a media draft.
 * trackMmsCreationFunnelStarted stores that id, the failure and completion paths read it back, and
 * completion deletes it. saveDraft and removeAttachment also drop it when a media draft becomes
 * text or disappears.
 */
package com.garrotia.conversationdetail

import com.garrotia.core.extensions.sha256Hex
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.MmsAttachmentAdditionFailureReason
import com.garrotia.entity.conversation.computeAttachmentsFormat
import com.garrotia.entity.workspace.Attachment
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.entity.workspace.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import unnamed.AnalyticsMessagingGateway2 as AnalyticsMessagingGateway
import unnamed.MmsAttachmentAdditionFailedEvent
import unnamed.AttachmentManager
import unnamed.AttachmentUseCase
import unnamed.RecentUseCase
import unnamed.WhatsAppUseCase
import unnamed.ContactAdder
import unnamed.ContactRepository
import unnamed.Conversation
import unnamed.ConversationMessagingRepository
import unnamed.ConversationTask
import unnamed.SendMessageError
import unnamed.FileManagerRepository
import unnamed.FileInfoRepository
import unnamed.FinalMessage
import unnamed.MmsFunnelIdDataSource
import unnamed.MessagingUseCase
import unnamed.SendMessageResult
import unnamed.MmsCreationFunnelCompletedEvent
import unnamed.MmsCreationFunnelStartedEvent
import unnamed.SendFailure
import unnamed.conversationId
import unnamed.errorCode
import unnamed.errorMessage
import unnamed.UserRepository
import unnamed.WhatsAppChecker
import unnamed.ConversationId
import java.util.UUID

/**
 * Holds no state of its own and delegates every operation to the injected repositories, so all
 * draft and funnel state outlives any single instance.
 */
class ConversationMessagingInteractor(
    private val messagingRepository: ConversationMessagingRepository,
    private val fileInfoRepository: FileInfoRepository,
    private val fileManagerRepository: FileManagerRepository,
    private val contactRepository: ContactRepository,
    private val analyticsGateway: AnalyticsMessagingGateway,
    private val mmsFunnelIdRepository: MmsFunnelIdDataSource,
    private val userRepository: UserRepository,
) : MessagingUseCase, AttachmentManager, ContactAdder, ConversationTask, WhatsAppChecker,
    AttachmentUseCase, RecentUseCase, WhatsAppUseCase {

    /**
     * Converts a local path into a file-scheme URI string; no repository is consulted and the path
     * is not checked for existence.
     */
    override suspend fun getAttachmentUri(filePath: String): String? = android.net.Uri.fromFile(java.io.File(filePath)).toString()


    /**
     * When the stored draft is a MediaMessage, its attachments are kept and only text and channel
     * are replaced. Any other stored value, including none, is overwritten by a plain TextMessage.
     */
    override suspend fun saveDraft(conversationId: String, text: String, channel: MessagingChannel) {
        val message = messagingRepository.getMessage(conversationId)
        val updatedMessage: ComposedMessage = (message as? ComposedMessage.MediaMessage)
            ?.copy(text = text, channel = channel)
            ?: ComposedMessage.TextMessage(text, channel)
        if (message is ComposedMessage.MediaMessage && updatedMessage !is ComposedMessage.MediaMessage) {
            // Text message replaced MMS draft, clear MMS draft entry
            mmsFunnelIdRepository.deleteByMessageId(conversationId)
        }
        messagingRepository.updateMessage(conversationId, updatedMessage)
    }

    /**
     * Emits the funnel-started event describing the current draft. If there is no media draft, the
     * event describes an empty composition.
     */
    override suspend fun trackMmsCreationFunnelStarted(conversation: Conversation) {
        val draft = messagingRepository.getMessage(conversation.id.value) as? ComposedMessage.MediaMessage
        // Reuse the stored funnel id of an existing MMS draft, otherwise start a new one
        val funnelId = draft?.let {
            mmsFunnelIdRepository.getMmsFunnelId(conversation.id.value)
        } ?: UUID.randomUUID().toString()

        // Without a media draft, all counts are 0 and the size is 0f, rather than querying
        // fileInfoRepository with an empty list.
        val nonLocalAttachmentsCount =
            if (draft != null) fileInfoRepository.countFiles(draft.medias) else 0
        val localAttachmentsCount =
            if (draft != null) fileInfoRepository.countPhotos(draft.medias) else 0
        val totalAttachmentsSize =
            if (draft != null) fileInfoRepository.totalSizeMb(draft.medias) else 0f
        // hasText is true only when the text is non-null and non-empty, so a draft with text ""
        // reports no caption.
        val hasText = draft?.text.isNullOrEmpty().not()
        val hasAttachment = (draft?.medias?.isNotEmpty() ?: false)
        val format = (draft?.medias ?: emptyList()).computeAttachmentsFormat()
        val event = MmsCreationFunnelStartedEvent(
            conversationId = ConversationId(conversation.id.value),
            externalNumber = conversation.externalPhoneNumber.phoneNumber,
            lineId = conversation.line.id,
            funnelId = funnelId,
            hasCaption = hasText,
            hasAttachment = hasAttachment,
            numberOfFilesAttached = nonLocalAttachmentsCount,
            numberOfPhotosAttached = localAttachmentsCount,
            attachmentsFormat = format,
            totalAttachmentSize = totalAttachmentsSize,
        )
        // The id is saved before tracking, so a freshly generated UUID becomes the one later
        // failure and completion events look up. A media draft whose stored id is missing also
        // gets a new UUID here.
        mmsFunnelIdRepository.saveMmsFunnelId(
            funnelId,
            conversation.id.value,
        )
        analyticsGateway.track(event)
    }

    /**
     * Only the stored draft is removed; mmsFunnelIdRepository is not touched here.
     */
    override suspend fun deleteDraft(conversationId: String) {
        messagingRepository.clearMessage(conversationId)
    }

    /**
     * The repository flow is returned unchanged. The onEach side effects run per emission only
     * while a collector is collecting, so nothing is tracked until the flow is collected.
     */
    override fun sendMessage(conversation: Conversation, composed: ComposedMessage): Flow<SendMessageResult> =
        messagingRepository.sendMessage(conversation, composed)
            .onEach {
                when (it) {
                    is SendMessageError -> {
                        // On a send error, the failure is always reported. For a media message,
                        // the funnel-completed event is also emitted, which deletes the stored
                        // funnel id.
                        trackMessageFailure(it)
                        val mms = (composed as? ComposedMessage.MediaMessage)
                        if (mms != null) {
                            trackMmsFunnelCompleted(conversation, mms)
                        }
                    }

                    // A final message is a failure only when it stays undelivered.
                    is FinalMessage -> if (it.status == Status.UNDELIVERED) trackMessageFailure(it)
                    else -> {}
                }
            }

    /**
     * Always asks the repository to add the contact to recents and forwards the callback
     * unchanged.
     */
    override suspend fun addToRecentContact(phoneNumber: String, onContactAdded: () -> Unit) {
        contactRepository.getContactWithPhoneNumber(phoneNumber = phoneNumber, shouldAddToRecent = true) { onContactAdded() }
    }

    override suspend fun getMimeType(attachmentPath: String): String? = fileInfoRepository.getMimeType(attachmentPath)

    /**
     * Returns an empty list when there is no draft or the draft is text-only.
     */
    suspend fun getMedias(conversation: Conversation): List<Attachment> =
        (messagingRepository.getMessage(conversation.id.value) as? ComposedMessage.MediaMessage)?.medias ?: emptyList()

    override suspend fun getComposedMessage(conversationId: String): ComposedMessage? =
        messagingRepository.getMessage(conversationId)

    /**
     * Does nothing when the stored draft is not a media draft.
     */
    override suspend fun removeAttachment(attachmentId: String, conversationId: String) {
        val updatedMessage =
            (messagingRepository.getMessage(conversationId) as? ComposedMessage.MediaMessage) ?: return

        // Every entry whose id matches is dropped and its file deleted, so duplicate ids are all
        // removed together.
        val attachments: List<LocalAttachment> = updatedMessage.medias.filter { it.id != attachmentId }
        updatedMessage.medias.filter { it.id == attachmentId }.forEach {
            // Attachment files are addressed under a directory named by the SHA-256 hex of the
            // conversation id, giving a path like "/<hash>/<name>".
            val parentPath = conversationId.sha256Hex()
            val name = it.name
            val attachmentPath = "/$parentPath/$name"
            fileManagerRepository.deleteFile(attachmentPath)
        }

        val text = updatedMessage.text
        // Remaining attachments keep a media draft with the same text. With none left but non-null
        // text, for example "hi", the result is TextMessage("hi") on the same channel. Null text
        // with nothing left yields null, which clears the draft.
        val updated: ComposedMessage? = when {
            attachments.isNotEmpty() -> updatedMessage.copy(medias = attachments)
            text != null -> ComposedMessage.TextMessage(text, updatedMessage.channel)
            else -> null
        }

        // The funnel id mapping is dropped whenever the result is not a media draft, including the
        // null case.
        if (updated !is ComposedMessage.MediaMessage) {
            // MMS draft was deleted
            mmsFunnelIdRepository.deleteByMessageId(conversationId)
        }
        if (updated != null) {
            messagingRepository.updateMessage(conversationId, updated)
        } else {
            messagingRepository.clearMessage(conversationId)
        }
    }

    override suspend fun getFileSize(attachmentPath: String): Long? =
        fileInfoRepository.getFileSize(attachmentPath)

    /**
     * Returns silently without a media draft or a stored funnel id, so attachment failures are
     * only reported inside a started funnel.
     */
    override suspend fun trackMmsAttachmentAdditionFailed(
        conversation: Conversation,
        failureReason: MmsAttachmentAdditionFailureReason,
    ) {
        val draft = messagingRepository.getMessage(conversation.id.value) as? ComposedMessage.MediaMessage ?: return
        val funnelId = mmsFunnelIdRepository.getMmsFunnelId(conversation.id.value) ?: return
        val event = createAttachmentFailureEvent(
            conversationId = conversation.id.value,
            conversation = conversation,
            draft = draft,
            funnelId = funnelId,
            failureReason = failureReason.toString().lowercase())
        analyticsGateway.track(event)
    }

    /**
     * No current user means WhatsApp sending is not allowed.
     */
    override suspend fun isUserAllowedToSendWhatsApp(): Boolean {
        val user = userRepository.getCurrentUser() ?: return false
        return user.isAbleToSendWhatsApp
    }

    /**
     * Statistics come from the message being sent, not from the stored draft. The funnel id is
     * deleted after tracking, so the next funnel start generates a new UUID.
     */
    private suspend fun trackMmsFunnelCompleted(conversation: Conversation, mmsTask: ComposedMessage.MediaMessage) {
        val funnelId = mmsFunnelIdRepository.getMmsFunnelId(conversation.id.value) ?: return
        val hasText = mmsTask.text.isNullOrEmpty().not()
        val hasMedia = mmsTask.medias.isEmpty().not()
        val nonLocalAttachmentCount = fileInfoRepository.countFiles(mmsTask.medias)
        val localAttachmentCount = fileInfoRepository.countPhotos(mmsTask.medias)
        val format = mmsTask.medias.computeAttachmentsFormat()
        val mediaSize = fileInfoRepository.totalSizeMb(mmsTask.medias)
        val event = MmsCreationFunnelCompletedEvent(
            conversationId = ConversationId(conversation.id.value),
            externalNumber = conversation.externalPhoneNumber.phoneNumber,
            lineId = conversation.line.id,
            funnelId = funnelId,
            hasCaption = hasText,
            hasAttachment = hasMedia,
            numberOfFilesAttached = nonLocalAttachmentCount,
            numberOfPhotosAttached = localAttachmentCount,
            attachmentsFormat = format,
            totalAttachmentSize = mediaSize
        )
        analyticsGateway.track(event)
        mmsFunnelIdRepository.deleteByFunnelId(funnelId)
    }

    /**
     * Every failure is tagged with the lower-cased CONVERSATION location. Id, code and message
     * come from SendFailure extension functions, which both SendMessageError and undelivered
     * FinalMessage values pass through.
     */
    private fun trackMessageFailure(failure: SendFailure) {
        val location = Location.Location.CONVERSATION.toString().lowercase()
        analyticsGateway.trackFailure(
            conversationId = failure.conversationId(),
            errorCode = failure.errorCode(),
            errorMessage = failure.errorMessage(),
            location = location,
        )
    }

    /**
     * Builds the same draft statistics as the started and completed events. Here, though, the
     * conversation id is the raw string and the line id is unwrapped with value.
     */
    private fun createAttachmentFailureEvent(
        conversationId: String,
        conversation: Conversation,
        draft: ComposedMessage.MediaMessage,
        funnelId: String,
        failureReason: String,
    ): MmsAttachmentAdditionFailedEvent {
        val nonLocalAttachmentCount = fileInfoRepository.countFiles(draft.medias)
        val localAttachmentCount = fileInfoRepository.countPhotos(draft.medias)
        val mediaSize = fileInfoRepository.totalSizeMb(draft.medias)

        return MmsAttachmentAdditionFailedEvent(
            conversationId = conversationId,
            externalNumber = conversation.externalPhoneNumber.phoneNumber,
            lineId = conversation.line.id.value,
            funnelId = funnelId,
            failureReason = failureReason,
            hasCaption = draft.text.isNullOrEmpty().not(),
            hasAttachment = draft.medias.isEmpty().not(),
            numberOfFilesAttached = nonLocalAttachmentCount,
            numberOfPhotosAttached = localAttachmentCount,
            attachmentsFormat = draft.medias.computeAttachmentsFormat(),
            totalAttachmentSize = mediaSize,
        )
    }
}
