package unnamed

/**
 * Sends the composer's voice note analytics: recording started, stopped and deleted, and the
 * draft's playback toggled, each for the conversation it belongs to.
 */
interface VoiceNoteTrackingUseCase {
    suspend fun trackRecordingStarted(conversation: Conversation)

    suspend fun trackRecordingStopped(conversation: Conversation)

    suspend fun trackRecordingDeleted(conversation: Conversation)

    suspend fun trackPlaybackToggled(conversation: Conversation)
}
