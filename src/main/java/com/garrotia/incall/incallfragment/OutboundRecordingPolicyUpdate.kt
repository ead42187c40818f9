/*
 * Sets the state's recording policy to the outbound policy given at construction; a null state
 * stays null.
 */
package com.garrotia.incall.incallfragment

import unnamed.InCallState
import unnamed.OutboundRecordingPolicy

internal class OutboundRecordingPolicyUpdate(private val outboundPolicy: OutboundRecordingPolicy) :
    (InCallState?) -> InCallState? {
    override fun invoke(state: InCallState?): InCallState? {
        return state?.copy(recordingPolicy = outboundPolicy)
    }
}
