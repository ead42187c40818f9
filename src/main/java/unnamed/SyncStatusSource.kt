package unnamed

/**
 * Holds state properties next to suspending calls that refresh or fetch the status.
 */
internal interface SyncStatusSource {
    suspend fun refresh()
    val isActive: Boolean
    fun getStatusText(): String
    val isEnabled: Boolean
    suspend fun fetchSyncStatus(): Boolean
}
