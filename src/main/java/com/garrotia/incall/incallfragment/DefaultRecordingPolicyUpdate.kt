/*
 * Sets the recording policy on a copy of the state to InCallInteractor.getInstance(), while a null
 * state stays null.
 */
package com.garrotia.incall.incallfragment

import unnamed.InCallState

object DefaultRecordingPolicyUpdate : (InCallState?) -> InCallState? {
    override fun invoke(inCallState: InCallState?): InCallState? {
        return inCallState?.copy(recordingPolicy = InCallInteractor.getInstance())
    }
}
