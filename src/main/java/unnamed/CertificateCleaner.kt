package unnamed

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

/**
 * Cleans a certificate chain for a host.
 */
abstract class CertificateCleaner {
    /**
     * Returns the chain to use for hostname; the platform supplies the implementation.
     */
    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        /**
         * Returns the certificate cleaner that the current platform builds for `trustManager`.
         */
        fun fromTrustManager(trustManager: X509TrustManager): CertificateCleaner {
            // The current platform picks the implementation for this trust manager.
            return SecurityPlatform
                    .get()
                    .buildCertificateCleaner(trustManager)
        }
    }
}
