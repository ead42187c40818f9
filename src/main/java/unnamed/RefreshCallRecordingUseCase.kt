package unnamed

/**
 * Refreshes the recording state of an updated call.
 */
interface RefreshCallRecordingUseCase {
    suspend fun refreshCallRecording(call: Call)
}
