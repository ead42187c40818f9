package unnamed

import com.garrotia.entity.workspace.MessagingChannel

/**
 * Selecting files for an MMS or WhatsApp message: the selector's limits for the line and channel,
 * and adding the selected files to the conversation's draft.
 */
interface MmsAttachmentSelectionUseCase {
    suspend fun initFileSelector(conversationId: String, lineId: Int, channel: MessagingChannel): FileSelectorConfiguration?

    suspend fun onFilesSelected(
        uris: List<String>,
        conversationId: String,
        lineId: Int,
        phoneNumber: String,
        channel: MessagingChannel,
    ): AttachmentSelectionResult
}
