package com.garrotia.callinsight

import com.garrotia.entity.IntegrationType
import com.garrotia.entity.analytics.Location.Location
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsTracker
import unnamed.CallEventType
import unnamed.CallInsightPresenter
import unnamed.CallInsightRepository
import unnamed.CallRepository
import unnamed.OpenContactFailedUseCase
import unnamed.OpenExternalLinkFailedUseCase
import unnamed.Participant
import unnamed.FetchCallInsightUseCase
import unnamed.TrackExternalLinkOpenedUseCase
import unnamed.TrackInsightCardOpenedUseCase

class CallInsightInteractor(
        private val callInsightRepository: CallInsightRepository,
        private val callGateway: CallRepository,
        private val presenter: CallInsightPresenter,
        private val analyticsGateway: AnalyticsTracker,
        private val analyticsCallGateway: AnalyticsCallGateway
) :
        FetchCallInsightUseCase,
        TrackExternalLinkOpenedUseCase,
        TrackInsightCardOpenedUseCase,
        OpenExternalLinkFailedUseCase, OpenContactFailedUseCase {

    /**
     * Location is always IN_CALL here, and the current call is passed even when null.
     */
    override suspend fun trackInsightCardClosed() {
        analyticsCallGateway.trackCardClosed(Location.IN_CALL, callGateway.getCurrentCall())
    }

    /**
     * Stops silently when there is no current call or its participants are null. Insights are
     * gathered per participant callId, in list order.
     */
    override suspend fun fetchCallInsight() {
        val currentCall = callGateway.getCurrentCall() ?: return
        val participants = currentCall.participants ?: return
        val fetchedInsight = mutableListOf<Participant>()

        for (participant in participants) {
            fetchedInsight.addAll(callInsightRepository.fetchParticipantInsights(participant.callId))
        }
        // An empty result skips both the presenter and sendParticipants, so the card and call keep
        // what they held before.
        if (fetchedInsight.isNotEmpty()) {
            presenter.showParticipants(fetchedInsight)
            callGateway.sendParticipants(fetchedInsight)
        }
    }

    override suspend fun trackExternalLinkOpened(integrationType: IntegrationType, integrationName: String) {
        // Local contacts use one fixed key, whatever integrationName holds.
        val integration = if (integrationType == IntegrationType.LOCAL_CONTACT) "local_contact" else integrationName

        val currentCall = callGateway.getCurrentCall()

        // Only a ringing call maps to CALL_RING. Any other status, or no current call, maps to
        // IN_CALL.
        val location: String = when (currentCall?.callStatus) {
            CallEventType.Ringing -> "CALL_RING"
            else -> "IN_CALL"
        }

        // Both values are lowercased, so "CALL_RING" is sent as "call_ring".
        analyticsGateway.trackExternalLinkOpened(integration.lowercase(), location.lowercase(), call = currentCall)
    }

    override fun hideInsightCard() {
        presenter.hideCard()
    }

    /**
     * This function is for public call to clear the insight card
     */
    override fun clearInsightCard() {
        presenter.clearCard()
    }

    /**
     * This function is for public call to tracking open card for the analyticsInstance
     */
    override suspend fun trackInsightCardOpened() {
        analyticsCallGateway.trackCardOpened(Location.IN_CALL, callGateway.getCurrentCall())
    }
}
