/*
 * Wraps a JCA SecretKey as an encodable AES key: RAW encoding returns the base class's
 * encodedBytes(), while JWK always throws IllegalStateException.
 */
package unnamed

import dev.whyoleg.cryptography.algorithms.AES
import dev.whyoleg.cryptography.materials.key.EncodableKey

import javax.crypto.SecretKey

class AesSecretKey(
  private val state: AlgorithmState,
  private val key: SecretKey,
) : SecretKeyBase<AES.Key.Format>(key), EncodableKey<AES.Key.Format> {
  override fun encodeToByteArrayBlocking(format: AES.Key.Format): ByteArray = when (format) {
    AES.Key.Format.RAW -> encodedBytes()
    AES.Key.Format.JWK -> error("$format is not supported")
  }
}
