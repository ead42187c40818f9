/*
 * Collects remote history results. On success, each call is mapped with the listing's line id, the
 * history is replaced, and loading is cleared. On failure, a refresh-history error is emitted and
 * both the remote and general loading flags are cleared.
 */
package com.garrotia.history.ui

import unnamed.CallListing
import unnamed.ResourceIds2
import unnamed.Result
import unnamed.ou0

class RemoteHistoryCollector(
    private val model: HistoryViewModel
) : ou0<Result<CallListing>> {

    override suspend fun emit(value: Result<CallListing>) {
        when (value) {
            is Result.Success -> {
                val callItemViewStates = value.data.getCalls().map { call ->
                    model.getCallItemViewStateMapper().map(
                        call = call,
                        lineId = value.data.getLineId()
                    )
                }
                // Unlike the merge in CallListingUpdate, this emits only the new items and drops
                // whatever was shown before.
                model.getHistoryItems().emit(callItemViewStates)
                model.getLoading().emit(false)
            }

            is Result.Failure -> {
                model.getErrorEvents().emit(ResourceIds2.refreshHistoryError)
                // On failure both the remote loading flag and general loading are cleared.
                model.getRemoteLoading().emit(false)
                model.getLoading().emit(false)
            }
        }
    }
}
