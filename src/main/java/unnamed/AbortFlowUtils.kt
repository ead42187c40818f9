package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Rethrows this [AbortFlowException] unless it belongs to [owner].
 */
internal fun AbortFlowException.ensureOwner(owner: Any) {
    // An abort raised for any other owner keeps propagating.
    if (this.owner != owner) throw this
}
