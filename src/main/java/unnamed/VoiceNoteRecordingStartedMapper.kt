package unnamed

object VoiceNoteRecordingStartedMapper : EventProcessor<VoiceNoteRecordingStartedEvent> {
    override fun accepts(event: Any): Boolean = event is VoiceNoteRecordingStartedEvent

    /**
     * Callers must check accepts first, because any other event type fails this cast.
     */
    override fun reduce(event: Any): AnalyticsEvent {
        val recordingStarted = event as VoiceNoteRecordingStartedEvent

        val properties = MapFactory.createMap<String, Any?>()

        properties["platform"] = recordingStarted.deviceInfo.platform
        properties["device"] = recordingStarted.deviceInfo.device
        properties["device_details"] = recordingStarted.deviceInfo.deviceDetails
        properties["release"] = recordingStarted.deviceInfo.release
        // Null optional fields are left out rather than sent as null-valued keys.
        if (recordingStarted.deviceInfo.userId != null) {
            properties["user_id"] = recordingStarted.deviceInfo.userId
        }
        if (recordingStarted.deviceInfo.location != null) {
            properties["location"] = recordingStarted.deviceInfo.location
        }
        if (recordingStarted.voiceNote.conversationId != null) {
            properties["conversation_id"] = recordingStarted.voiceNote.conversationId
        }
        // numberId and externalNumber are written without a null check.
        properties["number_id"] = recordingStarted.voiceNote.numberId
        properties["external_number"] = recordingStarted.voiceNote.externalNumber

        // An immutable copy keeps later changes to the map out of the event.
        return AnalyticsEvent(
            name = "voice_note_recording_started",
            properties = MapFactory.immutableCopy(properties),
        )
    }
}
