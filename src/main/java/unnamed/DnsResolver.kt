/*
 * Declares host-name lookup that returns one address or throws UnknownHostException.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

interface DnsResolver {

    @Throws(UnknownHostException::class)
    fun resolve(host: String): InetAddress

}
