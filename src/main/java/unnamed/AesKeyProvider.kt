/*
 * Builds a converter that turns raw "AES" secret keys into AesKey objects sharing this provider's
 * state.
 */
package unnamed

import dev.whyoleg.cryptography.algorithms.AES
import javax.crypto.SecretKey

class AesKeyProvider(val state: AlgorithmState) : AES.b {
    val keyMapper: (SecretKey) -> Any = { key -> AesKey(state, key) }

    val keyFactory: RawSecretKeyConverter<AES.Key.Format, Any> =
        RawSecretKeyConverter<AES.Key.Format, Any>("AES", keyMapper)
}
