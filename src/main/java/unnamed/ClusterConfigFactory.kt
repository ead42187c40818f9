/*
 * Builds a PusherConfig from an app key and cluster, setting nothing else.
 */
package unnamed

internal class ClusterConfigFactory : RealtimeClientFactory {

    override fun createClient(appKey: String, cluster: String): PusherConfig {
        return PusherConfig(
            appKey = appKey,
            cluster = cluster
        )
    }
}
