package com.garrotia.incall

import kotlinx.coroutines.withContext
import unnamed.CallInsightInteractor
import unnamed.CallInsightRepository2
import unnamed.CallRepository3
import unnamed.ColorSchemeProvider
import unnamed.RefreshableCallback

internal class InCallActivityInteractor(
    private val repository: CallInsightRepository2,
    private val presenter: RefreshableCallback,
    private val callGateway: CallRepository3,
    private val dispatchers: ColorSchemeProvider,
) : CallInsightInteractor {
    /**
     * Returns null when there is no current call; otherwise refreshes the presenter only if some
     * participant has at least one insight.
     */
    override suspend fun shouldShowCallInsightModal() =
        withContext(dispatchers.dark) {
            val currentCall = callGateway.currentCall() ?: return@withContext null

            val insightList = currentCall.participants
                .flatMap { participant -> repository.fetchInsight(participant.callId) }

            if (insightList.isNotEmpty()) {
                presenter.onRefresh()
            }
        }
}
