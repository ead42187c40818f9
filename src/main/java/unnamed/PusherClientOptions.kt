package unnamed

import com.pusher.client.ChannelAuthorizer
import com.pusher.client.PusherOptions

/** pusher-java-client's [PusherOptions] under the member names the app sets. */
class PusherClientOptions : PusherOptions() {

    var maxReconnectionGapInSeconds: Int
        get() = maxReconnectGapInSeconds
        set(value) {
            setMaxReconnectGapInSeconds(value)
        }

    fun setAuthorizer(authorizer: ChannelAuthorizer): PusherOptions = setChannelAuthorizer(authorizer)
}
