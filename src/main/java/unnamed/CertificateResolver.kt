/*
 * Declares one operation that maps an X509 certificate to another certificate.
 */
package unnamed

import java.security.cert.X509Certificate

interface CertificateResolver {
    fun resolveCertificate(cert: X509Certificate): X509Certificate
}
