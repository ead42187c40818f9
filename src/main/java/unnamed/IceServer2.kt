/*
 * Holds an ICE server's URL list with optional username and credentials text.
 */
package unnamed

data class IceServer2(
    val credentials: String?,
    val urls: List<String>,
    val username: String?
)
