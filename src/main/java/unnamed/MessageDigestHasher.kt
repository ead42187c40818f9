/*
 * Provides hash functions backed by a pool of java.security.MessageDigest instances for one
 * algorithm name. Each createHashFunction call borrows a digest, resets it so no earlier input
 * remains, and hands it to a new MessageDigestSession.
 */
package unnamed

import dev.whyoleg.cryptography.functions.HashFunction
import dev.whyoleg.cryptography.operations.Hasher
import java.security.MessageDigest

internal class MessageDigestHasher(
    state: ProviderState,
    algorithm: String,
    private val id: AlgorithmId<Any>,
) : Hasher, Algorithm {
    private val digest: ResourcePool<MessageDigest> = state.messageDigest(algorithm)

    public override fun createHashFunction(): HashFunction {
        val jMessageDigest = digest.borrow()
        jMessageDigest.access().reset()

        return MessageDigestSession(jMessageDigest)
    }
}
