/*
 * Wraps raw key bytes as a SecretKey for one fixed algorithm; any format whose name is not RAW
 * fails with IllegalStateException.
 */
package unnamed

import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

internal class RawSecretKeyConverter<KF : KeyFormat, K : CryptoKey>(
    private val algorithm: String,
    private val keyWrapper: (SecretKey) -> K
) : KeyDecoder<KF, K> {

    override fun convertRawKey(format: KF, bytes: ByteArray): K = when (format.name) {
        "RAW" -> keyWrapper(SecretKeySpec(bytes, algorithm))
        else -> error("$format is not supported")
    }
}
