package unnamed

interface RealtimeClientFactory {
    /**
     * Creates a WabaConfig from the given appKey and cluster.
     */
    fun createClient(appKey: String, cluster: String): WabaConfig
}
