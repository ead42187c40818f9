/*
 * Contract to recognize an SSLSocket, configure its TLS for a host and protocols, and read back
 * the chosen protocol.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface TlsSocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun isSupported(): Boolean
    fun getSelectedProtocol(sslSocket: SSLSocket): String?
    fun configureTls(sslSocket: SSLSocket, hostname: String, protocols: List<Protocol>)
}
