package com.garrotia.incall.incallfragment

import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import unnamed.InCallState
import unnamed.ApiResult
import unnamed.Teammate

internal class TransferByUpdate(private val teammateResponse: ApiResult<Teammate>) :
    (InCallState?) -> InCallState? {
    /**
     * teammateResponse must be a ApiResult.Success; anything else throws a ClassCastException here
     * whenever the state is non-null.
     */
    override fun invoke(currentOngoingState: InCallState?): InCallState? {
        return currentOngoingState?.copy(
            status = InCallViewStatus.INCOMING_RINGING_TRANSFERRED,
            transferredBy = (teammateResponse as ApiResult.Success).data.name
        )
    }

}
