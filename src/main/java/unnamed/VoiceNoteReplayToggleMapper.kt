/*
 * Maps a voice note replay toggle event to a TrackingEvent named
 * voice_note_recording_replay_toggle, copying shared device and user properties plus conversation
 * identifiers into one flat property map. accepts must hold before reduce is called, since reduce
 * casts the event and throws on any other type.
 */
package unnamed

object VoiceNoteReplayToggleMapper : EventProcessor<VoiceNoteRecordingReplayToggle> {
    override fun accepts(event: Any): Boolean = event is VoiceNoteRecordingReplayToggle

    override fun reduce(event: Any): TrackingEvent {
        event as VoiceNoteRecordingReplayToggle

        val commonProperties = MapFactory.createMapBuilder<String, Any?>()
        commonProperties["platform"] = event.common.platform
        commonProperties["device"] = event.common.device
        commonProperties["device_details"] = event.common.deviceDetails
        commonProperties["release"] = event.common.release
        // Optional values are added only when non-null, so a missing user, location or
        // conversation id leaves its key out instead of storing null.
        event.common.userId?.let { commonProperties["user_id"] = it }
        event.common.location?.let { commonProperties["location"] = it }
        event.conversation.conversationId?.let { commonProperties["conversation_id"] = it }
        commonProperties["number_id"] = event.conversation.numberId
        commonProperties["external_number"] = event.conversation.externalNumber

        val properties = MapFactory.build(commonProperties)

        return TrackingEvent("voice_note_recording_replay_toggle", properties)
    }
}
