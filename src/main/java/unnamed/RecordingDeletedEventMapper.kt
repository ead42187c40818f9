/*
 * Turns a VoiceNoteRecordingDeleted event into a TrackingEvent named voice_note_recording_deleted.
 * Its property map copies the common device fields and the conversation fields of the event.
 */
package unnamed

object RecordingDeletedEventMapper : EventProcessor<VoiceNoteRecordingDeleted> {
    /**
     * Callers use this check before reduce, which only handles this one event type.
     */
    override fun accepts(event: Any): Boolean = event is VoiceNoteRecordingDeleted

    override fun reduce(event: Any): TrackingEvent {
        // The cast throws ClassCastException for any other type.
        val typedEvent = event as VoiceNoteRecordingDeleted

        val properties = buildMap {
            put("platform", typedEvent.common.platform)
            put("device", typedEvent.common.device)
            put("device_details", typedEvent.common.deviceDetails)
            put("release", typedEvent.common.release)
            // Optional values are added only when non-null, so user_id, location and
            // conversation_id are left out of the map instead of being stored as null.
            typedEvent.common.userId?.let { put("user_id", it) }
            typedEvent.common.location?.let { put("location", it) }
            typedEvent.conversation.conversationId?.let { put("conversation_id", it) }
            put("number_id", typedEvent.conversation.numberId)
            put("external_number", typedEvent.conversation.externalNumber)
        }
        return TrackingEvent("voice_note_recording_deleted", properties)
    }
}
