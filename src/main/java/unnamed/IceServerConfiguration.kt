/*
 * Holds a list of ICE servers with a ttl string and a username.
 */
package unnamed

data class IceServerConfiguration(
    val iceServers: List<IceServer2>,
    val ttl: String,
    val username: String
)
