/*
 * Applies recording policy only to inbound calls, then runs recording refresh and line handling
 * regardless.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.entity.CallDirection
import unnamed.Call

private suspend fun InCallViewModel.onCallUpdated(call: Call) {
    if (call.direction == CallDirection.INBOUND) {
        recordingPolicyUseCase.applyPolicy(call)
    }
    refreshCallRecordingUseCase.execute(call)
    lineCalledUseCase.handle(call)
}
