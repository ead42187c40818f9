package unnamed

/**
 * The recording just made, kept as a local file until it is uploaded.
 */
interface RecordRepository {
    suspend fun deleteRecording()
}
