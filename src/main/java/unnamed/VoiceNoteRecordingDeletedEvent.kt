/*
 * Carries a conversation id, an external number and a line id, and exposes them through
 * CallDetails and AnalyticsEvent2 as number, label and duration.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class VoiceNoteRecordingDeletedEvent(
    val conversationId: ConversationId,
    val externalNumber: String,
    val lineId: LineId,
) : CallDetails, AnalyticsEvent2 {
    override val number: ConversationId
        get() = conversationId
    override val label: String
        get() = externalNumber
    override val duration: LineId
        get() = lineId
}
