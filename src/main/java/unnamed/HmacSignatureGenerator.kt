package unnamed

import dev.whyoleg.cryptography.operations.SignatureGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey

class HmacSignatureGenerator(
    state: ProviderState,
    private val key: SecretKey,
    algorithm: String,
) : SignatureGenerator {
    /**
     * Macs come from the provider's pool for this algorithm rather than being created for each
     * signature.
     */
    private val macProvider: Pool<Mac> = state.macPool(algorithm)

    /**
     * Every call borrows its own Mac, so separate signatures do not share one.
     */
    override fun b(): SignatureFunction = createSignature()

    // Borrows a Mac from the pool and initialises it with the key.
    fun createSignature(): MacSink =
        macProvider.borrow().let { mac ->
            mac.item.init(key)
            MacSink(mac)
        }
}
