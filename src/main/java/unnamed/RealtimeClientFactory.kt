package unnamed

interface RealtimeClientFactory {
    /**
     * Creates a PusherConfig from the given appKey and cluster.
     */
    fun createClient(appKey: String, cluster: String): PusherConfig
}
