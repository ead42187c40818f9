/*
 * Works on the IO dispatcher. It looks up the current call, collects the call insights of each
 * participant by that participant's callId, and asks the presenter to refresh when at least one
 * insight exists. With no current call it returns null without querying insights.
 */
package com.garrotia.incall

import kotlinx.coroutines.withContext
import unnamed.CallInsightInteractor
import unnamed.CallInsightDataSource
import unnamed.CallRepository3
import unnamed.CoroutineDispatchers
import unnamed.RefreshableCallback

internal class InCallActivityInteractor(
    private val repository: CallInsightDataSource,
    private val presenter: RefreshableCallback,
    private val callGateway: CallRepository3,
    private val dispatchers: CoroutineDispatchers,
) : CallInsightInteractor {
    override suspend fun shouldShowCallInsightModal() =
        withContext(dispatchers.io) {
            val currentCall = callGateway.getCurrentCall() ?: return@withContext null

            val insightList = currentCall.participants
                .flatMap { participant -> repository.getCallInsights(participant.callId) }

            if (insightList.isNotEmpty()) {
                presenter.onRefresh()
            }
        }
}
