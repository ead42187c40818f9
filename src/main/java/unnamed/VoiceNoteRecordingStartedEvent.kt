/*
 * Analytics event for a voice note recording that has started. Number, label and duration return
 * the conversation id, external number and line id.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class VoiceNoteRecordingStartedEvent(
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
