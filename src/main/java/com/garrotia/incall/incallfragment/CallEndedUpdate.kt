/*
 * Marks a call state ended: status becomes CALL_END, transferredBy is cleared, and a null state
 * stays null.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import unnamed.InCallState

internal object CallEndedUpdate : (InCallState?) -> InCallState? {
    override fun invoke(ongoingState: InCallState?): InCallState? {
        return ongoingState?.copy(status = InCallViewStatus.CALL_END, transferredBy = null)
    }
}
