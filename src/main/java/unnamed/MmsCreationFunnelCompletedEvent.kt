/*
 * Records an MMS creation funnel completion with attachment details, and serves it as CallDetails
 * by returning lineId as duration, externalNumber as label and conversationId as number.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class MmsCreationFunnelCompletedEvent(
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
