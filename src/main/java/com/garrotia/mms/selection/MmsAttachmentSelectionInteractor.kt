/*
 * Handles files a user picks for a conversation's outgoing message over native MMS or WhatsApp. It
 * builds file picker limits from the line's attachment configuration for that channel. When files
 * are selected, it scales resizable images into per-conversation storage, checks them against
 * per-type size, total size and count limits, and appends them to the conversation's media draft.
 * Analytics events record the chosen attachment type and any failed limit check. onFilesSelected
 * runs in a fixed order: read the draft, copy on the IO dispatcher, resolve the configuration,
 * check limits, build the attachments, save the draft.
 */
package com.garrotia.mms.selection

import com.garrotia.core.extensions.sha256Hex
import com.garrotia.entity.AttachmentConfiguration
import com.garrotia.entity.analytics.MmsAttachmentAdditionFailureReason
import com.garrotia.entity.conversation.MediaType
import com.garrotia.entity.conversation.computeAttachmentsFormat
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import kotlinx.coroutines.withContext
import unnamed.AnalyticsMessagingGateway2
import unnamed.AppDispatchers
import unnamed.AttachmentSelectionResult
import unnamed.ConversationId
import unnamed.ConversationRepository
import unnamed.DraftStorage
import unnamed.FileInfoRepository
import unnamed.FileManager
import unnamed.FileSelectorConfiguration
import unnamed.FileSelectorLimits
import unnamed.ImageStreamProcessor
import unnamed.LineRepository
import unnamed.MmsAttachmentAdditionFailedEvent
import unnamed.MmsAttachmentSelectionUseCase
import unnamed.MmsAttachmentTrackingUseCase
import unnamed.MmsAttachmentTypeSelectedEvent
import unnamed.MmsFunnelIdDataSource
import unnamed.getOrNull

/**
 * Implementation of [MmsAttachmentSelectionUseCase] and [MmsAttachmentTrackingUseCase].
 */
class MmsAttachmentSelectionInteractor(
    private val lineRepository: LineRepository,
    private val fileInfoRepository: FileInfoRepository,
    private val conversationMessagingRepository: DraftStorage,
    private val conversationsRepository: ConversationRepository,
    private val analyticsGateway: AnalyticsMessagingGateway2,
    private val mmsFunnelIdRepository: MmsFunnelIdDataSource,
    private val imageResizeRepository: ImageStreamProcessor,
    private val fileManagerRepository: FileManager,
    private val dispatchers: AppDispatchers

) : MmsAttachmentSelectionUseCase, MmsAttachmentTrackingUseCase {

    /**
     * Returns null when the line lookup fails, when the channel is neither NATIVE nor WHATSAPP, or
     * when the line has no configuration for that channel; otherwise the configuration is turned
     * into picker limits by buildSelectionConfig.
     */
    override suspend fun initFileSelector(
        conversationId: String,
        lineId: Int,
        channel: MessagingChannel
    ): FileSelectorConfiguration? {
        return lineRepository.getLine(lineId)
            .getOrNull()
            ?.let { line ->
                val config = when(channel){
                    // NATIVE selects the line's MMS configuration and WHATSAPP its WhatsApp
                    // configuration; any other channel falls through to null.
                    MessagingChannel.NATIVE -> line.mmsConfiguration
                    MessagingChannel.WHATSAPP -> line.whatsAppConfiguration
                    else -> null
                }
                config?.buildSelectionConfig()
            }
    }

    /**
     * Sends nothing, without error, if the conversation cannot be loaded or no funnel id is stored
     * for it; the media type's name is sent lowercased.
     */
    override suspend fun trackMmsCreationFunnelAttachmentTypeSelected(
        conversationId: String,
        attachmentType: MediaType
    ) {
        val conversation = conversationsRepository.getConversation(ConversationId(conversationId))
            .getOrNull()
            ?: return

        val funnelId = mmsFunnelIdRepository.getMmsFunnelId(conversationId)
            ?: return

        analyticsGateway.track(
            MmsAttachmentTypeSelectedEvent(
                conversationId,
                conversation.externalPhoneNumber.phoneNumber,
                conversation.line.id.value,
                funnelId,
                attachmentType.name.lowercase(),
            )
        )
    }

    /**
     * A draft on a different channel is ignored, so the saved draft then holds only the new files
     * and replaces it. Storage copies are made before the configuration and limits are checked, so
     * they already exist when an error result is returned.
     */
    override suspend fun onFilesSelected(
        uris: List<String>,
        conversationId: String,
        lineId: Int,
        phoneNumber: String,
        channel: MessagingChannel
    ): AttachmentSelectionResult {

        // Fetch draft if any
        val draft = conversationMessagingRepository
            .getDraft(conversationId)
            ?.takeIf { it.channel == channel }

        // Resize images and save them to storage
        val updatedUri = withContext(dispatchers.io) {
            // File reading, scaling and writing run on the IO dispatcher; the returned list keeps
            // the input order, with scaled copies in place of their originals.
            copyUrisToStorage(uris, conversationId)
        }

        // Fetch line
        val config = lineRepository.getLine(lineId).getOrNull()?.let { line ->
            when(channel){
                MessagingChannel.NATIVE -> line.mmsConfiguration
                MessagingChannel.WHATSAPP -> line.whatsAppConfiguration
                else -> null
            }
        } ?: return AttachmentSelectionResult.LineConfigurationMissing

        // Check attachments against the configured limits
        checkMmsLimits(
            config = config,
            draftMessage = draft as? ComposedMessage.MediaMessage,
            uris = updatedUri,
            conversationId = conversationId,
            lineId = lineId,
            phoneNumber = phoneNumber,
        )?.let { error ->
            return error
        }

        // Each attachment is keyed by the hash code of its uri as a string, so selecting the same
        // uri twice yields the same key. An unknown size is stored as 0. The new list is appended
        // after an existing media draft's medias, while text is carried over only from a plain
        // text draft.
        val mediaAttachment = updatedUri.map { uri ->
            val fileName = uri.hashCode().toString()
            LocalAttachment(
                fileName,
                fileInfoRepository.getFileName(uri).orEmpty(),
                uri,
                fileInfoRepository.getFileSize(uri) ?: 0L,
                when {
                    // Checks run in this order and the first match wins; a file matching none of
                    // them is OTHER.
                    fileInfoRepository.isImage(uri) -> LocalAttachment.MediaType.IMAGE
                    fileInfoRepository.isVideo(uri) -> LocalAttachment.MediaType.VIDEO
                    fileInfoRepository.isAudio(uri) -> LocalAttachment.MediaType.AUDIO
                    fileInfoRepository.isPdf(uri) -> LocalAttachment.MediaType.PDF
                    else -> LocalAttachment.MediaType.OTHER
                },
            )
        }

        // Store new draft in message repository
        conversationMessagingRepository.saveDraft(
            conversationId,
            ComposedMessage.MediaMessage(
                text = (draft as? ComposedMessage.Text)?.text,
                medias = (draft as? ComposedMessage.MediaMessage)?.medias?.plus(mediaAttachment) ?: mediaAttachment,
                channel = channel,
            )
        )

        // Reached only when every limit check passed and the draft has been saved.
        return AttachmentSelectionResult.Success
    }

    /**
     * Returns value in bytes.
     */
    internal fun ComposedMessage.getDraftSize(): Long? {
        // Null for any draft that is not a media message. Otherwise sizes are read again from each
        // media path, with unknown sizes counted as 0, e.g. 300000, unknown and 200000 bytes sum
        // to 500000.
        return (this as? ComposedMessage.MediaMessage)
            ?.medias
            ?.sumOf {
                fileInfoRepository.getFileSize(it.path) ?: 0L
            }
    }

    /**
     * Checks run in a fixed order: per-file type size, then combined size, then combined count.
     * The first failure is tracked and returned, and null means every check passed. Sizes are read
     * from the copied uris, so scaled images are measured after scaling.
     */
    private suspend fun checkMmsLimits(
        config: AttachmentConfiguration,
        draftMessage: ComposedMessage.MediaMessage?,
        uris: List<String>,
        conversationId: String,
        lineId: Int,
        phoneNumber: String,
    ): AttachmentSelectionResult.LimitExceeded? {

        // Check if each new attachment is under file type size
        var attachmentTotalSize = 0L // in bytes
        uris.forEach { attachmentPath ->
            val mimeType = fileInfoRepository.getMimeType(attachmentPath)

            // A file whose MIME type is not in the configuration skips the type check and adds
            // nothing to the total size, but it still counts toward the file count limit below.
            val mediaTypeConfig = config.mediaTypes
                .firstOrNull { media -> media.mimeType == mimeType }
                ?: return@forEach

            val size = fileInfoRepository.getFileSize(attachmentPath)

            // A file whose size cannot be read adds nothing to the total and is never rejected for
            // its type.
            if (size != null) {
                // Add to total size
                attachmentTotalSize += size

                // Check for file type size limit
                if (size > mediaTypeConfig.maxSize) {
                    // The failure is tracked before returning, so the event describes the draft as
                    // it was before this selection.
                    trackMmsAttachmentAdditionFailed(
                        conversationId = conversationId,
                        lineId = lineId,
                        phoneNumber = phoneNumber,
                        draftMessage = draftMessage,
                        reason = MmsAttachmentAdditionFailureReason.EXCEED_MEDIA_SIZE_LIMIT,
                    )

                    // The result carries the limit of the matched type, not the file's size.
                    return AttachmentSelectionResult.MediaSizeLimitExceeded(mediaTypeConfig.maxSize)
                }

            }
        }

        // Check for combined size limit
        val draftSize = draftMessage?.getDraftSize()
        val attachmentSizeLimit = config.totalSizeLimit
        // Existing draft bytes and new bytes are summed and must not exceed the limit; e.g.
        // 4000000 plus 1500000 against 5000000 gives 5500000, which fails, while a sum equal to
        // the limit passes.
        if (draftSize.exceedsSizeLimit(attachmentTotalSize, attachmentSizeLimit)) {
            // Reported with the same failure reason as the per-type size check.
            trackMmsAttachmentAdditionFailed(
                conversationId = conversationId,
                lineId = lineId,
                phoneNumber = phoneNumber,
                draftMessage = draftMessage,
                reason = MmsAttachmentAdditionFailureReason.EXCEED_MEDIA_SIZE_LIMIT,
            )

            return AttachmentSelectionResult.TotalSizeLimitExceeded(attachmentSizeLimit)
        }

        // Check for combined count limit
        val currentItemCount = draftMessage?.medias?.count() ?: 0
        // Existing draft medias plus every new uri, e.g. 2 existing plus 3 new gives 5, which
        // fails against a maximum of 4.
        val attachmentCount = currentItemCount + uris.count()
        if (attachmentCount > config.maxNumberOfFiles) {
            trackMmsAttachmentAdditionFailed(
                conversationId = conversationId,
                lineId = lineId,
                phoneNumber = phoneNumber,
                draftMessage = draftMessage,
                reason = MmsAttachmentAdditionFailureReason.EXCEED_MEDIA_COUNT_LIMIT,
            )

            return AttachmentSelectionResult.MaxNumberOfFilesExceeded(config.maxNumberOfFiles)
        }

        return null
    }

    /**
     * Groups media types by MIME prefix: image, video, audio, and everything else. Each group's
     * limit is the largest maxSize among its types, and its extensions are concatenated; e.g.
     * image/jpeg at 1 MB with jpg and jpeg plus image/png at 2 MB with png gives 2 MB with jpg,
     * jpeg and png. An empty group gives null.
     */
    private fun AttachmentConfiguration.buildSelectionConfig(): FileSelectorConfiguration {
        val imageAttachments = mediaTypes.filter { it.mimeType.startsWith("image/") }
        val imageLimits = if (imageAttachments.isNotEmpty()) {
            FileSelectorLimits(
                imageAttachments.maxOf { it.maxSize },
                imageAttachments.flatMap { it.extension }
            )
        } else {
            null
        }

        // Everything that is not image, audio or video, such as application types, lands in this
        // group.
        val otherWithoutAudioAndVideo = mediaTypes.filter {
            !it.mimeType.startsWith("image/") &&
                !it.mimeType.startsWith("audio/") &&
                !it.mimeType.startsWith("video/")
        }
        val otherLimits = if (otherWithoutAudioAndVideo.isNotEmpty()) {
            FileSelectorLimits(
                otherWithoutAudioAndVideo.maxOf { it.maxSize },
                otherWithoutAudioAndVideo.flatMap { it.extension }
            )
        } else {
            null
        }

        // Documents are limited to PDF, with the size limit of the other types
        val documentLimits = otherLimits?.let {
            // Documents reuse the largest size of the other group but accept only pdf, and are
            // null whenever that group is empty.
            FileSelectorLimits(it.maxSize, listOf("pdf"))
        }

        val videoAttachments = mediaTypes.filter { it.mimeType.startsWith("video/") }
        val videoLimits = if (videoAttachments.isNotEmpty()) {
            FileSelectorLimits(
                videoAttachments.maxOf { it.maxSize },
                videoAttachments.flatMap { it.extension }
            )
        } else {
            null
        }

        val audioAttachments = mediaTypes.filter { it.mimeType.startsWith("audio/") }
        val audioLimits = if (audioAttachments.isNotEmpty()) {
            FileSelectorLimits(
                audioAttachments.maxOf { it.maxSize },
                audioAttachments.flatMap { it.extension }
            )
        } else {
            null
        }

        // Arguments are positional: image, other, document, audio, then video, with audio before
        // video.
        return FileSelectorConfiguration(
            imageLimits,
            otherLimits,
            documentLimits,
            audioLimits,
            videoLimits,
        )
    }

    /**
     * Replaces each resizable image with a scaled copy saved in the conversation's folder;
     * other uris are kept as they are.
     */
    private fun copyUrisToStorage(uris: List<String>, conversationId: String): List<String> {
        // The original uri is kept when the file is not resizable, when scaling returns null, or
        // when the copy returns null.
        return uris.map { uri ->
            var attachmentUri = uri
            if (fileInfoRepository.isResizable(uri)) {
                imageResizeRepository.openScaledImage(
                    uri,
                    2048,
                    10,
                )?.let { compressedAttachment ->
                    // Save scaled attachment
                    val fileName = fileInfoRepository.getFileName(uri)
                        ?: uri.sha256Hex()

                    // Copies go into a folder named by the SHA-256 hex of the conversation id, and
                    // the file takes its reported name or, failing that, the SHA-256 hex of the
                    // uri.
                    fileManagerRepository.copyFile(
                        fileName,
                        "/${conversationId.sha256Hex()}/",
                        compressedAttachment,
                    )?.let { newAttachment ->
                        attachmentUri = newAttachment
                    }
                }
            }

            attachmentUri
        }
    }

    /**
     * The text and media flags are true only for non-empty text and a non-empty media list; the
     * file count, photo count and total size in megabytes come from the file info repository.
     */
    fun buildMmsFailureEvent(
        conversationId: String,
        lineId: Int,
        phoneNumber: String,
        message: ComposedMessage.MediaMessage,
        funnelId: String,
        failureReason: String,
    ): MmsAttachmentAdditionFailedEvent {
        return MmsAttachmentAdditionFailedEvent(
            conversationId,
            phoneNumber,
            lineId,
            funnelId,
            failureReason,
            message.text.isNullOrEmpty().not(),
            message.medias.isEmpty().not(),
            fileInfoRepository.countFiles(message.medias),
            fileInfoRepository.countPhotos(message.medias),
            message.medias.computeAttachmentsFormat(),
            fileInfoRepository.totalSizeMb(message.medias),
        )
    }

    /**
     * A null receiver or a null additional size counts as 0, and the Long total is compared
     * against the Int limit, so a total equal to the limit does not exceed it.
     */
    fun Long?.exceedsSizeLimit(additionalSize: Long?, maxSize: Int): Boolean {
        val totalSize = (this ?: 0L) + (additionalSize ?: 0L)
        return totalSize > maxSize
    }

    /**
     * Sends an event only when there is a media draft and a funnel id is stored for the
     * conversation, so a failure on a first media selection is not tracked; the reason is sent
     * lowercased.
     */
    private suspend fun trackMmsAttachmentAdditionFailed(
        conversationId: String,
        lineId: Int,
        phoneNumber: String,
        draftMessage: ComposedMessage.MediaMessage?,
        reason: MmsAttachmentAdditionFailureReason,
    ) {
        draftMessage?.let {
            // This return leaves the whole function, because let is inline, so no event is sent
            // without a funnel id.
            val funnelId = mmsFunnelIdRepository.getMmsFunnelId(conversationId) ?: return

            analyticsGateway.track(
                buildMmsFailureEvent(
                    conversationId = conversationId,
                    lineId = lineId,
                    phoneNumber = phoneNumber,
                    message = it,
                    funnelId = funnelId,
                    failureReason = reason.toString().lowercase(),
                )
            )
        }
    }

    companion object
}
