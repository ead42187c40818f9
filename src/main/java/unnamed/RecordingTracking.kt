package unnamed

/**
 * Analytics of the recording step of the voicemail drop creation funnel; durations in milliseconds.
 */
interface RecordingTracking {
    suspend fun trackRecordingFinished(id: String, name: String, isDefault: Boolean, duration: Long, isLimitReached: Boolean)
    suspend fun trackRedo(id: String, name: String, isDefault: Boolean, duration: Long)
    suspend fun trackDiscard(id: String, name: String, isDefault: Boolean, duration: Long)
    suspend fun trackSaveStarted(info: RecordingInfo)
    suspend fun trackSaveFailed(info: RecordingInfo)
    suspend fun trackSaveSucceeded(info: RecordingInfo)
}
