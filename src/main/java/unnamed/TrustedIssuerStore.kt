/*
 * Indexes CA certificates by subject name, and resolves a certificate's issuer by looking up that
 * name and then verifying the signature.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * Holds trusted CA certificates and finds the one that issued a given certificate.
 */
public class TrustedIssuerStore(
    vararg caCerts: X509Certificate
) : CertificateResolver {

    /**
     * Grouping by subject keeps several CAs that share one name, and insertion order decides which
     * candidate is tried first.
     */
    val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>> =
        LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
            for (caCert in caCerts) {
                getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
            }
        }

    /**
     * Any exception during verification only rejects that candidate, so the search moves on to the
     * next certificate with the same name. The result is null when none of them verifies.
     */
    override fun resolveCertificate(cert: X509Certificate): X509Certificate? {
        return certificatesByIssuer[cert.issuerX500Principal]
            ?.firstOrNull { issuerCert ->
                try {
                    cert.verify(issuerCert.publicKey)
                    true
                } catch (e: Exception) {
                    false
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is TrustedIssuerStore &&
                other.certificatesByIssuer == certificatesByIssuer)
    }

    override fun hashCode(): Int {
        return certificatesByIssuer.hashCode()
    }
}
