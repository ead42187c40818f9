package unnamed

/**
 * Holds state checks next to suspending calls that register or fetch the status.
 */
interface SyncStatusSource {
    suspend fun registerAppToTelecommunicationStack()
    fun isActive(): Boolean
    fun getStatusText(): String
    fun isEnabled(): Boolean
    suspend fun fetchSyncStatus(): Boolean
}
