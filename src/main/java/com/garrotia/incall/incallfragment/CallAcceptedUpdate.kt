/*
 * Returns a copy of the state with the stored call and the accepted status, while a null state
 * stays null.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import unnamed.Call
import unnamed.InCallState

class CallAcceptedUpdate(private val call: Call) :
    (InCallState?) -> InCallState? {
    override fun invoke(inCallState: InCallState?): InCallState? {
        return inCallState?.copy(call = this.call, status = InCallViewStatus.INCOMING_ACCEPTED)
    }
}
