/*
 * Records an opened MMS attachment. The members it overrides hand back stored values directly:
 * number is the conversation id, label is the external number and duration is the line id.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.Attachment

data class MmsAttachmentOpenedEvent(
    val conversationId: ConversationId,
    val externalNumber: String,
    val lineId: LineId,
    override val attachments: List<Attachment>,
    override val isImage: Boolean,
    override val isVideo: Boolean,
    override val isDownloadable: Boolean,
    override val mimeType: String?,
) : MessageAttachments, AnalyticsEvent2 {
    override val number: ConversationId
        get() = conversationId
    override val label: String
        get() = externalNumber
    override val duration: LineId
        get() = lineId
}
