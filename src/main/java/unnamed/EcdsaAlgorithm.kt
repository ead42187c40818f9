/*
 * Binds ECDSA to the shared signature key base through the given state.
 */
package unnamed

import dev.whyoleg.cryptography.algorithms.ECDSA

internal class EcdsaAlgorithm(
    state: AlgorithmState,
) : SignatureKeyBase<Any, Any, Any>(state),
    ECDSA
