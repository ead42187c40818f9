package unnamed

import com.garrotia.entity.conversation.MediaType

/**
 * Tracks the kind of attachment picked in the MMS creation funnel.
 */
interface MmsAttachmentTrackingUseCase {
    suspend fun trackMmsCreationFunnelAttachmentTypeSelected(conversationId: String, attachmentType: MediaType)
}
