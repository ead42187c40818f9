/*
 * Fetches insights for the current call's participants, passes them to the presenter and stores
 * them on the call, and sends card and external-link analytics tagged with where the call is. Each
 * method reads the current call from the call gateway when it runs, and the class keeps no state
 * of its own between calls. Showing and hiding the card is handed to the presenter's start and
 * stop.
 */
package com.garrotia.callinsight

import com.garrotia.entity.IntegrationType
import com.garrotia.entity.analytics.Location.Location
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsGateway
import unnamed.CallEventType
import unnamed.CallInsightPresenter
import unnamed.CallInsightDataSource
import unnamed.CallRepository3
import unnamed.Integration
import unnamed.OpenContactFailedUseCase
import unnamed.OpenExternalLinkFailedUseCase
import unnamed.FetchCallInsightUseCase
import unnamed.TrackExternalLinkOpenedUseCase
import unnamed.TrackInsightCardOpenedUseCase

class CallInsightInteractor(
        private val callInsightRepository: CallInsightDataSource,
        private val callGateway: CallRepository3,
        private val presenter: CallInsightPresenter,
        private val analyticsGateway: AnalyticsGateway,
        private val analyticsCallGateway: AnalyticsCallGateway
) :
        FetchCallInsightUseCase,
        TrackExternalLinkOpenedUseCase,
        TrackInsightCardOpenedUseCase,
        OpenExternalLinkFailedUseCase, OpenContactFailedUseCase {

    override suspend fun trackInsightCardClosed() {
        // The current call goes to the gateway as returned, even when it is null.
        analyticsCallGateway.trackInsightCardClosed(Location.IN_CALL, callGateway.getCurrentCall())
    }

    override suspend fun fetchCallInsight() {
        // With no current call or a null participant list, this returns quietly and nothing is
        // reported or stored.
        val currentCall = callGateway.getCurrentCall() ?: return
        val participants = currentCall.participants ?: return
        val fetchedInsight = mutableListOf<Integration>()

        for (participant in participants) {
            fetchedInsight.addAll(callInsightRepository.getCallInsights(participant.callId))
        }
        // An empty result leaves both the presenter and the call's integration list untouched. For
        // example, if two participants yield one insight and zero insights, the single integration
        // is reported and stored.
        if (fetchedInsight.isNotEmpty()) {
            presenter.reportIntegrations(fetchedInsight)
            callGateway.updateCallIntegrationList(fetchedInsight)
        }
    }

    override suspend fun trackExternalLinkOpened(integrationType: IntegrationType, integrationName: String) {
        // Local contacts are tracked under a fixed name, and every other type uses the caller's
        // name; both are lowercased below.
        val integration = if (integrationType == IntegrationType.LOCAL_CONTACT) "local_contact" else integrationName

        val currentCall = callGateway.getCurrentCall()

        // Only a ringing call maps to "call_ring"; a missing call or any other status becomes
        // "in_call".
        val location: String = when (currentCall?.callStatus) {
            CallEventType.Ringing -> "CALL_RING"
            else -> "IN_CALL"
        }

        analyticsGateway.trackExternalLinkOpened(integration.lowercase(), location.lowercase(), currentCall = currentCall)
    }

    override fun hideInsightCard() {
        presenter.onStop()
    }

    /**
     * This function is for public call to clear the insight card
     */
    override fun clearInsightCard() {
        presenter.onStart()
    }

    /**
     * This function is for public call to tracking open card for the analyticsInstance
     */
    override suspend fun trackInsightCardOpened() {
        analyticsCallGateway.trackInsightCardOpened(Location.IN_CALL, callGateway.getCurrentCall())
    }
}
