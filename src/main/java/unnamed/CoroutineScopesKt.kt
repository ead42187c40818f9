package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job

/**
 * Creates a [CancelableJob] with an optional [parent].
 */
fun createScope(parent: Job? = null): CancelableJob {
    return ChildCancelIgnoringJob(parent)
}

/**
 * Runs [block] in a new scope bound to the calling coroutine and returns its result.
 */
suspend fun <R> scopeProvided(
    block: suspend ScopeProvider.() -> R
): R = suspendCoroutineUninterceptedOrReturn { continuation ->
    val coroutine = ScopeCoroutine(continuation.context, continuation)
    // Runs block undispatched in the caller's context. The result returns at once unless block
    // suspends, and the continuation is resumed later in that case.
    coroutine.startUndispatchedOrReturn(coroutine, block)
}
