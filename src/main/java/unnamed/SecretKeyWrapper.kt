/*
 * Wraps a JCA SecretKey as an encodable AES key that can export raw bytes only.
 */
package unnamed

import dev.whyoleg.cryptography.algorithms.AES
import dev.whyoleg.cryptography.materials.key.EncodableKey

import javax.crypto.SecretKey

class SecretKeyWrapper(
    private val state: AlgorithmState,
    private val key: SecretKey
) : SecretKeyBase<AES.Key.Format>(key), EncodableKey {
    override fun encodeToByteArrayBlocking(format: AES.Key.Format): ByteArray = when (format) {
        AES.Key.Format.RAW -> encodeRaw()
        // A JWK request throws an IllegalStateException from error() that names the format.
        AES.Key.Format.JWK -> error("$format is not supported")
    }
}
