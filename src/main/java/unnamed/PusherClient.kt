package unnamed

import com.pusher.client.ChannelAuthorizer
import com.pusher.client.Pusher
import com.pusher.client.channel.Channel
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState

/**
 * The app's Pusher client: pusher-java-client's [Pusher], whose channel authorizer can be replaced
 * after creation (it applies to the channels subscribed from then on) and whose private channels
 * ("private-" names) are subscribed and looked up through the private-channel calls.
 */
class PusherClient(apiKey: String, private val options: PusherClientOptions) : Pusher(apiKey, options) {

    var authorizer: ChannelAuthorizer?
        get() = options.channelAuthorizer
        set(value) {
            options.channelAuthorizer = value
        }

    /** Connects, reporting every connection state change and error to [listener]. */
    fun bind(listener: ConnectionEventListener) = connect(listener, ConnectionState.ALL)

    override fun getChannel(channelName: String): Channel? =
        if (channelName.startsWith(PRIVATE_PREFIX)) getPrivateChannel(channelName) else super.getChannel(channelName)

    override fun subscribe(channelName: String, listener: ChannelEventListener?, vararg eventNames: String): Channel =
        if (channelName.startsWith(PRIVATE_PREFIX) && listener is PrivateChannelEventListener) {
            subscribePrivate(channelName, listener, *eventNames)
        } else {
            super.subscribe(channelName, listener, *eventNames)
        }

    private companion object {
        const val PRIVATE_PREFIX = "private-"
    }
}
