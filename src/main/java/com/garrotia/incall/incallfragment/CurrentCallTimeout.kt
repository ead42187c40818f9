/*
 * Runs the current-call poll under a timeout and passes the timeout block's own scope, so a found
 * call cancels that scope and ends the wait early.
 */
package com.garrotia.incall.incallfragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import unnamed.warningWithDefaults

suspend fun InCallInteractor.withCurrentCallTimeout(
    timeout: Long,
    isSuccessful: Ref.BooleanRef
) {
    try {
        withTimeout(timeout) {
            pollCurrentCall(this@withCurrentCallTimeout, isSuccessful, this@withTimeout)
        }
    } catch (cause: TimeoutCancellationException) {
        // Only a timeout is caught here and logged, not rethrown, and isSuccessful keeps whatever
        // value it had.
        logger.warningWithDefaults("Current call is null, exiting in call view", cause)
    }
}
