package unnamed

import com.pusher.client.ChannelAuthorizer
import com.pusher.client.PusherOptions
import okhttp3.HttpUrl

/** pusher-java-client's [PusherOptions] under the member names the app sets. */
class PusherClientOptions : PusherOptions() {

    var maxReconnectionGapInSeconds: Int
        get() = maxReconnectGapInSeconds
        set(value) {
            setMaxReconnectGapInSeconds(value)
        }

    fun setAuthorizer(authorizer: ChannelAuthorizer): PusherOptions = setChannelAuthorizer(authorizer)

    /** Connects to [server]'s host and port, over TLS when it is https. */
    fun setServer(server: HttpUrl): PusherOptions = setHost(server.host).setWsPort(server.port).setWssPort(server.port).setUseTLS(server.isHttps)
}
