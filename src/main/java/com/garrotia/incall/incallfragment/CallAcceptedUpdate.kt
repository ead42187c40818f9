package com.garrotia.incall.incallfragment

import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import unnamed.ActiveCall
import unnamed.InCallState

/**
 * Replaces the call and marks it accepted; a null state stays null.
 */
class CallAcceptedUpdate(private val call: ActiveCall) :
    (InCallState?) -> InCallState? {
    override fun invoke(inCallState: InCallState?): InCallState? {
        return inCallState?.copy(call = this.call, status = InCallViewStatus.INCOMING_ACCEPTED)
    }
}
