/*
 * Turns a VoiceNoteRecordingStarted event into an analytics event named
 * voice_note_recording_started, copying fields from its common and conversation parts into a
 * property map. reduce casts without checking, so accepts must return true for the event first.
 */
package unnamed

object VoiceNoteRecordingStartedMapper : EventProcessor<VoiceNoteRecordingStarted> {
    override fun accepts(event: Any): Boolean = event is VoiceNoteRecordingStarted

    override fun reduce(event: Any): AnalyticsEvent {
        val recordingStarted = event as VoiceNoteRecordingStarted

        val properties = MapFactory.createMap<String, Any?>()

        properties["platform"] = recordingStarted.common.platform
        properties["device"] = recordingStarted.common.device
        properties["device_details"] = recordingStarted.common.deviceDetails
        properties["release"] = recordingStarted.common.release
        // User id, location and conversation id are left out when null instead of being stored as
        // null entries; the other keys are always set.
        if (recordingStarted.common.userId != null) {
            properties["user_id"] = recordingStarted.common.userId
        }
        if (recordingStarted.common.location != null) {
            properties["location"] = recordingStarted.common.location
        }
        if (recordingStarted.conversation.conversationId != null) {
            properties["conversation_id"] = recordingStarted.conversation.conversationId
        }
        properties["number_id"] = recordingStarted.conversation.numberId
        properties["external_number"] = recordingStarted.conversation.externalNumber

        // The event gets an immutable copy rather than the working map.
        return AnalyticsEvent(
            event = "voice_note_recording_started",
            properties = MapFactory.immutableCopy(properties),
        )
    }
}
