/*
 * Resolves host names to addresses through the JVM's InetAddress lookup and throws
 * UnknownHostException on failure.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

internal class HostResolver : DnsResolver {
    @Throws(UnknownHostException::class)
    override fun resolve(host: String): InetAddress = InetAddress.getByName(host)
}
