/*
 * An analytics event whose CallDetails members are derived from its plain fields on each read. The
 * Int line id is wrapped into a LineId and the String conversation id into a ConversationId.
 */
package unnamed

import com.garrotia.entity.reference.LineId

/**
 * Selected files were refused by the line's MMS limits during the creation funnel.
 */
data class MmsAttachmentAdditionFailedEvent(
    val conversationId: String,
    val externalNumber: String,
    val lineId: Int,
    val funnelId: String,
    val failureReason: String,
    val hasCaption: Boolean,
    val hasAttachment: Boolean,
    val numberOfFilesAttached: Int,
    val numberOfPhotosAttached: Int,
    val attachmentsFormat: String,
    val totalAttachmentSize: Float,
) : CallDetails, AnalyticsEvent2 {
    /**
     * The line is given under the member named duration, so a lineId of 7 reads as LineId(7).
     */
    override val duration: LineId
        get() = LineId(lineId)
    override val label: String
        get() = externalNumber
    override val number: ConversationId
        get() = ConversationId(conversationId)
}
