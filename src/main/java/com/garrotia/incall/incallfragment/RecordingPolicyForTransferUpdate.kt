/*
 * Sets the state's recording policy to the inbound policy held since construction; a null state
 * stays null.
 */
package com.garrotia.incall.incallfragment

import unnamed.InCallState
import unnamed.InboundRecordingPolicy

internal class RecordingPolicyForTransferUpdate(private val recordingPolicy: InboundRecordingPolicy) :
    (InCallState?) -> InCallState? {
    override fun invoke(state: InCallState?): InCallState? {
        return state?.copy(recordingPolicy = recordingPolicy)

    }
}
