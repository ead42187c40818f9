/*
 * Asks the call gateway for a current call every 100 ms until one appears or the given scope is no
 * longer active.
 */
package com.garrotia.incall.incallfragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun pollCurrentCall(
    interactor: InCallInteractor,
    isSuccessful: Ref.BooleanRef,
    scope: CoroutineScope,
) {
    while (scope.isActive) {
        val currentCall = interactor.callGateway.getCurrentCall()

        if (currentCall != null) {
            // Flags success for the caller, then cancels the scope so the loop's isActive check
            // ends polling.
            isSuccessful.element = true
            scope.cancel()
        }

        delay(100L)
    }
}
