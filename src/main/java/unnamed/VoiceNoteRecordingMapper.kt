package unnamed

/** The composer's voice note elapsed times and durations, from milliseconds. */
interface VoiceNoteRecordingMapper {
    fun formatDuration(durationMs: Long): String
}
