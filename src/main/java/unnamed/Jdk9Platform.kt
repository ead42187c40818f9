package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * A [Platform] that negotiates ALPN through the standard [SSLSocket] and
 * [javax.net.ssl.SSLParameters] application protocol APIs.
 */
open class Jdk9Platform : Platform() {
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>,
    ) {
        // The getter returns a copy, so the ALPN change takes effect only once the parameters are
        // assigned back to the socket.
        val sslParameters = sslSocket.sslParameters
        sslParameters.applicationProtocols = alpnProtocolNames(protocols).toTypedArray()
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            // No negotiated protocol is reported as null or an empty string.
            when (val protocol = sslSocket.applicationProtocol) {
                null, "" -> null
                else -> protocol
            }
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    companion object {
        val isAvailable: Boolean

        init {
            // "11" parses to 11, while legacy values like "1.8" fail toIntOrNull and fall through
            // to the reflection probe.
            val majorVersion = System.getProperty("java.specification.version")?.toIntOrNull()
            isAvailable = if (majorVersion != null) {
                majorVersion >= 9
            } else {
                // Unknown version: test for the presence of the standard ALPN method.
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    true
                } catch (_: NoSuchMethodException) {
                    false
                }
            }
        }

        /**
         * Returns null rather than an instance when the platform lacks ALPN support.
         */
        fun buildIfSupported(): Jdk9Platform? = if (isAvailable) Jdk9Platform() else null
    }
}
