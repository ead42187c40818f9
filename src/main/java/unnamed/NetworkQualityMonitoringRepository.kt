package unnamed

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The connection quality that [NetworkQualityMonitor] publishes, as a state: starting registers the
 * monitor's network callback, stopping unregisters it.
 */
class NetworkQualityMonitoringRepository(
    private val monitor: DataFeed<CallQualityIssue>,
    private val appScope: AppScope,
) : NetworkMonitoringRepository {

    private val networkState: StateStream<CallQualityIssue?> =
        monitor.items.stateIn(appScope, SharingStarted.Eagerly, null)

    override fun observeNetworkState(): StateStream<CallQualityIssue?> = networkState

    override fun startNetworkMonitoring() {
        appScope.launch { monitor.fetchItems() }
    }

    override suspend fun refreshNetworkMonitoring() = monitor.fetchItems()

    override fun stopNetworkMonitoring() = monitor.reset()
}
