package unnamed

/**
 * Watches the connection's quality while a screen asks for it; the state holds the issue to show,
 * or null while the connection is fine.
 */
interface NetworkMonitoringRepository {
    fun observeNetworkState(): StateStream<CallQualityIssue?>

    fun startNetworkMonitoring()

    suspend fun refreshNetworkMonitoring()

    fun stopNetworkMonitoring()
}
