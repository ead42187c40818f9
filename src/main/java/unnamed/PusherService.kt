/*
 * Covers the whole connection: set-up from an app key and cluster, the channel authorizer,
 * per-channel subscriptions whose listener gets three strings for each event, and connect and
 * disconnect.
 */
package unnamed

import com.pusher.client.connection.ConnectionState

/**
 * The app's realtime connection (PusherProvider): one client, its channels and its connection
 * listener.
 */
interface PusherService {
    val cluster: String
    val channelNames: MutableList<String>
    val connectionState: ConnectionState?

    fun isSubscribed(channelName: String): Boolean
    fun initialize(apiKey: String, cluster: String)
    fun bindAuthorizer()
    fun subscribe(channelName: String, listener: (String, String, String) -> Unit, vararg events: String)
    fun addChannel(channelName: String?)
    fun unsubscribe(channelName: String)
    fun disconnect()
    fun connect()
    fun setConnectionListener(listener: LifecycleCallbacks2)
}
