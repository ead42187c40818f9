/*
 * Implements the conversation messaging gateway on top of a per-conversation draft store, a local
 * message cache and remote messaging and media services. Sending runs as a cold flow. It caches
 * and announces a pending message, uploads any attachments through presigned URLs from the remote
 * side, then sends the message and replaces the cached pending entry with the server's version, or
 * marks it undelivered. Callers follow progress through the emitted SendMessageResult values: a
 * MessageUpdate first, then any SendMessageError values, then a FinalMessage.
 */
package com.garrotia.repository.workspace

import com.garrotia.core.extensions.sha256Hex
import com.garrotia.entity.conversation.MediaUploadException
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.entity.workspace.Status
import com.garrotia.service.db.datasource.workspace.DraftDataSource
import java.time.Clock
import java.util.Date
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import unnamed.ApiResult.ApiError
import unnamed.ApiResult
import unnamed.ApiResult.ApiSuccess
import unnamed.CacheWorkspaceMessageDataSource
import unnamed.Conversation
import unnamed.ConversationMessage
import unnamed.ConversationMessagingGateway
import unnamed.DeviceInfoStore
import unnamed.FileManagerRepository
import unnamed.FinalMessage
import unnamed.HeaderMediaComponent
import unnamed.HeaderTextComponent
import unnamed.RandomIdGenerator
import unnamed.Logger
import unnamed.MessageUpdate
import unnamed.MessagingRepository
import unnamed.NativeContent
import unnamed.PresignedMediaUrl
import unnamed.RemoteMediaDataSource
import unnamed.SendMessageError
import unnamed.UserRepository
import unnamed.SendMessageResult
import unnamed.WhatsAppContent
import unnamed.WorkspaceMessage
import unnamed.CacheItem
import unnamed.failure
import unnamed.fullName
import unnamed.toFailureException

/**
 * The dispatchers dependency supplies the io context used for the parallel media uploads, and
 * clock and randomIdGenerator supply the timestamp and id of each pending message.
 */
class ConversationMessagingRepository(
    private val remote: MessagingRepository,
    private val draftDataSource: DraftDataSource,
    private val messageCache: CacheWorkspaceMessageDataSource,
    private val remoteMediaDataSource: RemoteMediaDataSource,
    private val dispatchers: DeviceInfoStore,
    private val randomIdGenerator: RandomIdGenerator,
    private val clock: Clock,
    private val logger: Logger,
    private val fileManagerRepository: FileManagerRepository,
    private val userRepository: UserRepository,
) : ConversationMessagingGateway {
    /**
     * Remove all the drafts saved on this local data source.
     * Also remove all the conversation messages.
     */
    override suspend fun removeAll() {
        // Drafts are removed first; if this call throws, the message cache is left as it was.
        draftDataSource.deleteAll()
        messageCache.removeAll()
    }

    /**
     * Removes all the drafts of a specific conversation.
     * @param conversationId The conversation identifier.
     */
    override suspend fun clearDraft(conversationId: String) {
        draftDataSource.deleteDraft(conversationId)
    }

    override fun sendMessage(
        conversation: Conversation,
        composed: ComposedMessage,
    ): Flow<SendMessageResult> =
        flow {
            val conversationId = conversation.id.value
            // The pending message gets a local id and PENDING status, so it can be shown and
            // cached before the server knows about it.
            val tempMessage = createPendingMessage(composed)
            // The same author name is used for the pending entry and the final entry.
            val authorName = userRepository.getCurrentUser()?.fullName()
            messageCache.updateMessage(
                conversationId,
                tempMessage,
                previousMessageId = null,
                authorName = authorName,
            )
            // The draft is cleared before any upload or send, so it is gone even when sending
            // later fails.
            clearDraft(conversationId)

            emit(
                MessageUpdate(
                    conversationId = conversationId,
                    lineId = conversation.line.id,
                    recipientNumber = conversation.externalPhoneNumber.phoneNumber,
                    tempMessage = tempMessage,
                ),
            )
            // Only media messages and voice notes carry attachments; the single voice-note
            // attachment is wrapped in a list so both go through the same upload path, and every
            // other kind sends null media keys.
            val medias =
                when (composed) {
                    is ComposedMessage.MediaMessage -> composed.medias
                    is ComposedMessage.WhatsAppVoiceNote -> listOf(composed.attachment)
                    else -> null
                }
            val mediaKeys =
                if (medias != null) {
                    // The remote side returns presigned upload targets for the attachments; their
                    // order is later matched to medias by index.
                    val mediaUrls = remote.uploadAttachments(composed.channel, conversation.line.id, medias)
                    when (mediaUrls) {
                        is ApiError -> {
                            logger.logThrowable(mediaUrls.toFailureException())
                            notifyMediaUrlGenerationFailure(
                                conversationId,
                                conversation,
                                mediaUrls,
                                tempMessage,
                            )
                            deleteConversationFolder(conversationId)
                            // Ends the flow without calling the send endpoint; the collector has
                            // already received the error and an UNDELIVERED FinalMessage.
                            return@flow
                        }

                        is ApiSuccess -> {
                            val uploadedFiles = uploadMedias(mediaUrls, medias)
                            // An empty medias list also takes this branch, because all on an empty
                            // list is true.
                            if (uploadedFiles.all { it.isFailure }) {
                                emit(
                                    SendMessageError(
                                        conversationId = conversationId,
                                        failure = MediaUploadException().failure(""),
                                    ),
                                )
                                notifyMessageFailure(tempMessage, conversationId, conversation)
                                deleteConversationFolder(conversationId)
                                return@flow
                            } else {
                                // On partial failure the message is still sent, carrying only the
                                // keys of the files that uploaded.
                                computeKeys(uploadedFiles, conversationId, mediaUrls)
                            }
                        }
                    }
                } else {
                    null
                }

            val response =
                remote.sendWhatsAppMessage(
                    lineId = conversation.line.id,
                    externalNumber = conversation.externalPhoneNumber.phoneNumber,
                    text = (composed as? ComposedMessage.Text)?.text,
                    mediaKeys = mediaKeys,
                    template = composed as? ComposedMessage.WhatsAppTemplate,
                    channel = composed.channel,
                )

            val finalMessage =
                when (response) {
                    is ApiSuccess -> tempMessage.mergeResponse(response.value)
                    is ApiError -> {
                        emit(SendMessageError(conversationId = conversationId, failure = response))
                        // The failed message keeps its pending id, so the deletion below is
                        // skipped and only the status changes in the cache.
                        tempMessage.copy(status = Status.UNDELIVERED)
                    }
                }

            // Remove msg with temp id if it differ from final message id
            if (tempMessage.id != finalMessage.id) {
                messageCache.deleteMessage(tempMessage.id)
            }
            // Passing the pending id as previousMessageId lets the cache relate the final entry to
            // the pending one it supersedes.
            messageCache.updateMessage(
                conversationId,
                finalMessage,
                previousMessageId = tempMessage.id,
                authorName = authorName,
            )
            deleteConversationFolder(conversationId)
            // FinalMessage is the last value on this path and carries the pending id, so
            // collectors can swap the temporary entry for the final one.
            emit(
                FinalMessage(
                    conversationId = conversationId,
                    lineId = conversation.line.id,
                    recipientNumber = conversation.externalPhoneNumber.phoneNumber,
                    newMessage = finalMessage,
                    previousMessageId = tempMessage.id,
                ),
            )
        }

    /**
     * Observes all the drafts that were saved.
     */
    override fun observeDrafts(): Flow<List<ConversationMessage>> {
        return draftDataSource.observeDrafts()
    }

    /**
     * Saves the [composed] message as a draft of [conversationId].
     * @param conversationId The conversation identifier.
     * @param composed The message to be sent.
     * If [composed] is a [TextMessage] and its [text] is blank, the conversation
     * [conversationId] will be cleared.
     */
    override suspend fun updateDraft(
        conversationId: String,
        composed: ComposedMessage,
    ) {
        // A draft is kept only if it has content; for example, a media message with null text and
        // no medias is deleted, while one with text "hi" and no medias is saved, and kinds other
        // than text and media are always saved.
        val isDraftValid =
            when (composed) {
                is ComposedMessage.TextMessage -> composed.text.isNotBlank()
                is ComposedMessage.MediaMessage -> composed.text?.isNotBlank() == true || composed.medias.isNotEmpty()
                else -> true
            }
        if (!isDraftValid) {
            draftDataSource.deleteDraft(conversationId)
        } else {
            draftDataSource.saveDraft(conversationId, composed)
        }
    }

    /**
     * Gets the saved draft by [conversationId], if exists.
     * @param conversationId The conversation identifier.
     * @return A not null [ComposedMessage] representing the draft if exists, otherwise null.
     */
    override suspend fun getDraft(conversationId: String): ComposedMessage? {
        return draftDataSource.getDraft(conversationId)
    }

    private suspend fun FlowCollector<SendMessageResult>.computeKeys(
        uploadedFiles: List<ApiResult<Unit>>,
        conversationId: String,
        mediaUrls: ApiSuccess<List<PresignedMediaUrl>>,
    ): List<String> {
        // Only the first failed upload is reported, and the cast expects every failed result to be
        // an ApiError.
        uploadedFiles.firstOrNull { it.isFailure }?.let { error ->
            emit(SendMessageError(conversationId = conversationId, failure = error as ApiError))
        }
        // Keys are picked by index; for example, with three uploads where the second failed, this
        // returns the keys of URLs 0 and 2.
        return uploadedFiles.mapIndexedNotNull { index, result ->
            if (result.isSuccess) mediaUrls.value[index].key else null
        }
    }

    private fun deleteConversationFolder(conversationId: String) {
        fileManagerRepository.createDirectory("/${conversationId.sha256Hex()}")
    }

    /**
     * Reports a failed request for upload URLs: first the error, then the message marked
     * undelivered.
     */
    private suspend fun FlowCollector<SendMessageResult>.notifyMediaUrlGenerationFailure(
        conversationId: String,
        conversation: Conversation,
        mediaUrls: ApiError,
        tempMessage: WorkspaceMessage,
    ) {
        emit(SendMessageError(conversationId = conversationId, failure = mediaUrls))
        notifyMessageFailure(tempMessage, conversationId, conversation)
    }

    /**
     * Writes the pending message back to the cache as UNDELIVERED under its pending id and emits
     * it as the final message, so the collector stops waiting on it.
     */
    private suspend fun FlowCollector<SendMessageResult>.notifyMessageFailure(
        tempMessage: WorkspaceMessage,
        conversationId: String,
        conversation: Conversation,
    ) {
        val failureMessage = tempMessage.copy(status = Status.UNDELIVERED)
        messageCache.updateMessage(
            conversationId,
            failureMessage,
            previousMessageId = tempMessage.id,
            authorName = userRepository.getCurrentUser()?.fullName(),
        )
        emit(
            FinalMessage(
                conversationId = conversationId,
                lineId = conversation.line.id,
                recipientNumber = conversation.externalPhoneNumber.phoneNumber,
                newMessage = failureMessage,
                previousMessageId = tempMessage.id,
            ),
        )
    }

    /**
     * Maps a composed message to the cached content type of its channel.
     */
    private fun ComposedMessage.toContent(): CacheItem.Content =
        when {
            // Text and media messages must match their channel exactly; on any other channel they
            // fall through to Unsupported.
            this is ComposedMessage.TextMessage && channel == MessagingChannel.NATIVE -> NativeContent.Text(text)
            this is ComposedMessage.TextMessage && channel == MessagingChannel.WHATSAPP -> WhatsAppContent.Text(text)
            this is ComposedMessage.MediaMessage && channel == MessagingChannel.NATIVE -> NativeContent.Media(text, medias)
            this is ComposedMessage.MediaMessage && channel == MessagingChannel.WHATSAPP -> WhatsAppContent.Media(text, medias)
            // Templates map by component kind regardless of channel, keeping only the preview
            // values.
            this is ComposedMessage.WhatsAppTemplate ->
                WhatsAppContent.Template(
                    components.map { component ->
                        when (component) {
                            is ComposedMessage.WhatsAppTemplate.Component.Header.Media ->
                                HeaderMediaComponent(component.previewUrl, component.format)
                            is ComposedMessage.WhatsAppTemplate.Component.Header.Text ->
                                HeaderTextComponent(component.previewText)
                            is ComposedMessage.WhatsAppTemplate.Component.Body ->
                                WhatsAppContent.Template.Component.Body(component.previewText)
                            is ComposedMessage.WhatsAppTemplate.Component.Footer ->
                                WhatsAppContent.Template.Component.Footer(component.previewText)
                        }
                    },
                )
            this is ComposedMessage.WhatsAppVoiceNote -> WhatsAppContent.VoiceNote(attachment)
            else -> CacheItem.Content.Unsupported
        }

    /**
     * The id has the form "pending-" followed by a generated id, and the send time comes from the
     * injected clock.
     */
    private fun createPendingMessage(composed: ComposedMessage): WorkspaceMessage =
        WorkspaceMessage(
            id = "pending-${randomIdGenerator.generateId()}",
            direction = Direction.SENT,
            status = Status.PENDING,
            sentAt = Date.from(clock.instant()),
            channel = composed.channel,
            content = composed.toContent(),
        )

    private fun WorkspaceMessage.mergeResponse(response: WorkspaceMessage): WorkspaceMessage {
        // Only media lists are taken from the response; for example, if both sides hold
        // WhatsAppContent.Media, the local text is kept with the server's medias, and any other
        // pairing keeps the local content unchanged.
        val content =
            when (val responseContent = response.content) {
                is NativeContent.Media -> (content as? NativeContent.Media)?.copy(medias = responseContent.medias) ?: content
                is WhatsAppContent.Media -> (content as? WhatsAppContent.Media)?.copy(medias = responseContent.medias) ?: content
                else -> null
            } ?: content
        return copy(
            id = response.id,
            status = response.status,
            content = content,
        )
    }

    private suspend fun uploadMedias(
        mediaUrls: ApiSuccess<List<PresignedMediaUrl>>,
        medias: List<LocalAttachment>,
    ) = withContext(dispatchers.io) {
        // Each attachment is uploaded concurrently to its own presigned URL. The URL list must be
        // no longer than medias, and awaitAll returns results in URL order, which is the order
        // computeKeys depends on.
        mediaUrls.value.mapIndexed { index, mediaUrl ->
            async {
                remoteMediaDataSource.uploadMedia(
                    mediaUrl.url,
                    mediaUrl.headers,
                    medias[index],
                )
            }
        }.awaitAll()
    }
}
