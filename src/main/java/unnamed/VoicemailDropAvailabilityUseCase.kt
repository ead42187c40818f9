package unnamed

/** Whether the calling preferences offer the feature, and whether its description is shown. */
interface VoicemailDropAvailabilityUseCase {
    suspend fun isAutoCloseEnabled(): Boolean
    suspend fun isAutoCloseDescriptionEnabled(): Boolean
}
