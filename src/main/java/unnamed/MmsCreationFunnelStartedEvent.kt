package unnamed

import com.garrotia.entity.reference.LineId

/**
 * The composer opened an MMS draft: the funnel it starts and the draft's attachments so far.
 */
data class MmsCreationFunnelStartedEvent(
    val conversationId: ConversationId,
    val externalNumber: String,
    val lineId: LineId,
    val funnelId: String,
    val hasCaption: Boolean,
    val hasAttachment: Boolean,
    val numberOfFilesAttached: Int,
    val numberOfPhotosAttached: Int,
    val attachmentsFormat: String,
    val totalAttachmentSize: Float,
) : CallDetails, AnalyticsEvent2 {
    override val duration: LineId
        get() = lineId
    override val label: String
        get() = externalNumber
    override val number: ConversationId
        get() = conversationId
}
