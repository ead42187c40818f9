/*
 * Exposes a countdown that emits one lower value per second from an assisted-injected total,
 * supplied when the Factory creates the view model.
 */
package com.garrotia.incall.transfer.carrier

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import androidx.lifecycle.ViewModel
import unnamed.stateFlow

class TransferToCarrierTransitionViewModel @AssistedInject constructor(
    @Assisted private val totalSeconds: Int,
) : ViewModel() {

    val remainingSeconds = stateFlow(totalSeconds) {
        repeat(totalSeconds) {
            delay(1000)
            // With totalSeconds 3, iterations 0, 1, 2 emit 2, 1, then 0, each after a one-second
            // delay.
            emit(totalSeconds - 1 - it)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            totalSeconds: Int,
        ): TransferToCarrierTransitionViewModel
    }
}
