package unnamed

import com.pusher.client.channel.PrivateChannelEventListener

/** Listener of the events of a private Pusher channel; a successful subscription needs no answer. */
interface PusherListener : PrivateChannelEventListener {
    override fun onSubscriptionSucceeded(channelName: String) {}
}
