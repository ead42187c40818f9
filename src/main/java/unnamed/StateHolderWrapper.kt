/*
 * Wraps an AlgorithmState as a RawRsaAlgorithm.
 */
package unnamed

internal class StateHolderWrapper(
    val state: AlgorithmState
) : RawRsaAlgorithm
