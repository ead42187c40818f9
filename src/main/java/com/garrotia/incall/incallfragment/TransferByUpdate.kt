package com.garrotia.incall.incallfragment

import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import unnamed.InCallState
import unnamed.Result2
import unnamed.Teammate

internal class TransferByUpdate(private val teammateResponse: Result2<Teammate>) :
    (InCallState?) -> InCallState? {
    /**
     * teammateResponse must be a Result2.Success; anything else throws a ClassCastException here
     * whenever the state is non-null.
     */
    override fun invoke(currentOngoingState: InCallState?): InCallState? {
        return currentOngoingState?.copy(
            status = InCallViewStatus.INCOMING_RINGING_TRANSFERRED,
            transferredBy = (teammateResponse as Result2.Success).data.name
        )
    }

}
