/*
 * Wraps a JCA SecretKey as an HMAC key tied to the provider's algorithm state. Each imported key
 * builds a signature generator from that state, the key and the key's algorithm. Keys encode only
 * in RAW form, and asking for JWK throws.
 */
package unnamed

import dev.whyoleg.cryptography.algorithms.HMAC
import dev.whyoleg.cryptography.materials.key.EncodableKey

import javax.crypto.SecretKey

class HmacKeyProvider(
    private val state: AlgorithmState,
) : KeyDecoder {

    private val keyImporter: (SecretKey) -> Any = { key -> ImportedHmacKey(this, key) }

    class ImportedHmacKey(
        provider: HmacKeyProvider,
        key: SecretKey,
    ) : SecretKeyBase<HMAC.Key.Format>(key),
        EncodableKey {

        private val keyMaterial = HmacSignatureGenerator(
            provider.state,
            key,
            key.algorithm,
        )

        override fun encodeKey(format: HMAC.Key.Format): ByteArray = when (format) {
            HMAC.Key.Format.JWK -> error("$format is not supported")
            HMAC.Key.Format.RAW -> rawKeyBytes()
        }
    }
}
