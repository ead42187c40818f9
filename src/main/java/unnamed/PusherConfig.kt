package unnamed

/** The realtime (Pusher) settings the API hands out: the app key and the cluster to connect to. */
data class PusherConfig(
    val appKey: String,
    val cluster: String,
)
