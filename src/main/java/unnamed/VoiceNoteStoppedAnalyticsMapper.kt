/*
 * Turns a VoiceNoteRecordingStopped event into a TrackingEvent named voice_note_recording_stopped.
 * The properties map copies the common device, release and user fields and the conversation's
 * number fields. reduce casts without checking, so it must only receive events for which accepts
 * returned true; any other event throws ClassCastException.
 */
package unnamed

object VoiceNoteStoppedAnalyticsMapper : EventProcessor<VoiceNoteRecordingStopped> {

    override fun accepts(event: Any): Boolean {
        return event is VoiceNoteRecordingStopped
    }

    override fun reduce(event: Any): TrackingEvent {
        val voiceNoteStopped = event as VoiceNoteRecordingStopped

        // buildMap keeps keys in the order they are put.
        val properties = buildMap<String, Any?> {
            put("platform", voiceNoteStopped.common.platform)
            put("device", voiceNoteStopped.common.device)
            put("device_details", voiceNoteStopped.common.deviceDetails)
            put("release", voiceNoteStopped.common.release)
            // user_id, location and conversation_id are left out when null, while the other keys
            // are always present, even when their values are null.
            if (voiceNoteStopped.common.userId != null) {
                put("user_id", voiceNoteStopped.common.userId)
            }
            if (voiceNoteStopped.common.location != null) {
                put("location", voiceNoteStopped.common.location)
            }
            if (voiceNoteStopped.conversation.conversationId != null) {
                put("conversation_id", voiceNoteStopped.conversation.conversationId)
            }
            put("number_id", voiceNoteStopped.conversation.numberId)
            put("external_number", voiceNoteStopped.conversation.externalNumber)
        }

        return TrackingEvent("voice_note_recording_stopped", properties)
    }
}
