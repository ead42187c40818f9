/*
 * Immutable record of a failed attachment addition, carrying the conversation, line, funnel,
 * failure reason and the attachments' counts, format and total size. It satisfies CallDetails by
 * mapping label to the external number, number to the conversation id and duration to the line id.
 * It exposes each other field through a read-only getter whose name ends in 1. Value equality and
 * hashing are written out by hand over all eleven fields, so two events with identical data
 * compare equal and collapse to one entry in sets or map keys.
 */
package unnamed

import com.garrotia.entity.reference.LineId

internal class AttachmentAdditionFailedEvent(
    private val conversationId: ConversationId,
    private val externalNumber: String,
    private val lineId: LineId,
    private val funnelId: String,
    private val failureReason: String,
    private val hasCaption: Boolean,
    private val hasAttachment: Boolean,
    private val numberOfFilesAttached: Int,
    private val numberOfPhotosAttached: Int,
    private val attachmentsFormat: String,
    private val totalAttachmentSize: Float
) : CallDetails {
    override val label: String
        get() = externalNumber

    override val number: ConversationId
        get() = conversationIdValue

    /**
     * Through CallDetails this yields the line id, and the interface's own type for duration is
     * LineId.
     */
    override val duration: LineId
        get() = lineId

    val hasCaption1: Boolean
        get() = hasCaption

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentAdditionFailedEvent) return false

        if (conversationId != other.conversationId) return false
        if (externalNumber != other.externalNumber) return false
        if (lineId != other.lineId) return false
        if (funnelId != other.funnelId) return false
        if (failureReason != other.failureReason) return false
        if (hasCaption != other.hasCaption) return false
        if (hasAttachment != other.hasAttachment) return false
        if (numberOfFilesAttached != other.numberOfFilesAttached) return false
        if (numberOfPhotosAttached != other.numberOfPhotosAttached) return false
        if (attachmentsFormat != other.attachmentsFormat) return false
        // Floats are compared with compareTo instead of !=, so NaN equals NaN and 0.0f differs
        // from -0.0f. This matches Float.hashCode, which is based on the float's bits, so equal
        // events keep equal hashes.
        if (totalAttachmentSize.compareTo(other.totalAttachmentSize) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // The 31-multiplier fold covers the same fields, in the same order, that equals compares;
        // changing one without the other breaks hash-based collections.
        var result = conversationId.hashCode()
        result = 31 * result + externalNumber.hashCode()
        result = 31 * result + lineId.hashCode()
        result = 31 * result + funnelId.hashCode()
        result = 31 * result + failureReason.hashCode()
        result = 31 * result + hasCaption.hashCode()
        result = 31 * result + hasAttachment.hashCode()
        result = 31 * result + numberOfFilesAttached.hashCode()
        result = 31 * result + numberOfPhotosAttached.hashCode()
        result = 31 * result + attachmentsFormat.hashCode()
        result = 31 * result + totalAttachmentSize.hashCode()
        return result
    }

    val attachmentsFormat1: String
        get() = attachmentsFormat

    val conversationIdValue: ConversationId
        get() = conversationId

    val failureReason1: String
        get() = failureReason

    val funnelId1: String
        get() = funnelId

    val hasAttachment1: Boolean
        get() = hasAttachment

    val numberOfFilesAttached1: Int
        get() = numberOfFilesAttached

    val numberOfPhotosAttached1: Int
        get() = numberOfPhotosAttached

    val totalAttachmentSize1: Float
        get() = totalAttachmentSize

    override fun toString(): String {
        return "MmsCreationFunnelAttachmentAdditionFailedEvent(conversationId=$conversationId, externalNumber=$externalNumber, lineId=$lineId, funnelId=$funnelId, failureReason=$failureReason, hasCaption=$hasCaption, hasAttachment=$hasAttachment, numberOfFilesAttached=$numberOfFilesAttached, numberOfPhotosAttached=$numberOfPhotosAttached, attachmentsFormat=$attachmentsFormat, totalAttachmentSize=$totalAttachmentSize)"
    }
}
