/*
 * Copies the state with the inbound recording policy given at construction, while a null state
 * yields null and no copy is made.
 */
package com.garrotia.incall.incallfragment

import unnamed.InboundRecordingPolicy
import unnamed.InCallState

class InboundRecordingPolicyUpdate(private val recordingPolicy: InboundRecordingPolicy) :
    (InCallState?) -> InCallState? {
    override fun invoke(inCallState: InCallState?): InCallState? {
        return inCallState?.copy(
            recordingPolicy = this.recordingPolicy
        )
    }
}
