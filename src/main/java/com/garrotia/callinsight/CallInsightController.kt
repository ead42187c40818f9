/*
 * Turns the call insight screen's actions into use case and router calls: fetching insights,
 * tracking when the card opens and closes, and opening links. Each link opening gives the router a
 * callback that runs if the target app cannot be opened. That callback hides or clears the insight
 * card.
 */
package com.garrotia.callinsight

import com.garrotia.entity.IntegrationType
import com.garrotia.navigation.IRouter
import unnamed.CallInsightActions
import unnamed.ExternalLinkRoute
import unnamed.FetchCallInsightUseCase
import unnamed.LocalContactRoute
import unnamed.OpenContactFailedUseCase
import unnamed.OpenExternalLinkFailedUseCase
import unnamed.TrackExternalLinkOpenedUseCase
import unnamed.TrackInsightCardOpenedUseCase

internal class CallInsightController(
    private val fetchCallInsightUseCase: FetchCallInsightUseCase,
    private val router: IRouter,
    private val trackExternalLinkOpenedInInCallUseCase: TrackExternalLinkOpenedUseCase,
    private val trackInsightCardOpenedUseCase: TrackInsightCardOpenedUseCase,
    private val openExternalLinkFailedUseCase: OpenExternalLinkFailedUseCase,
    private val openContactFailedUseCase: OpenContactFailedUseCase
) : CallInsightActions {

    override suspend fun fetchCallInsight() {
        fetchCallInsightUseCase.fetchCallInsight()
    }

    /**
     * Refresh runs the same fetch as fetchCallInsight.
     */
    override suspend fun refreshCallInsight() {
        fetchCallInsightUseCase.fetchCallInsight()
    }

    override suspend fun onInsightCardOpened() {
        trackInsightCardOpenedUseCase.trackInsightCardOpened()
    }

    override suspend fun onExternalLinkClicked(url: String) {
        router.openExternalApp(ExternalLinkRoute(url)) {
            openExternalLinkFailedUseCase.hideInsightCard()
        }
    }

    override suspend fun onIntegrationClicked(
        url: String,
        integrationType: IntegrationType,
        integrationName: String
    ) {
        // Tracking happens before routing, so the open is recorded even when the app then fails to
        // open.
        trackExternalLinkOpenedInInCallUseCase.trackExternalLinkOpened(integrationType, integrationName)
        // Local contacts open through a contact route; every other type opens as an external link.
        val route = if (integrationType == IntegrationType.LOCAL_CONTACT) {
            LocalContactRoute(url)
        } else {
            ExternalLinkRoute(url)
        }
        router.openExternalApp(route) {
            // On failure, a local contact clears the card, while a remote CRM link only hides it,
            // as onExternalLinkClicked does.
            when (integrationType) {
                IntegrationType.LOCAL_CONTACT -> openContactFailedUseCase.clearInsightCard()
                IntegrationType.REMOTE_CRM -> openExternalLinkFailedUseCase.hideInsightCard()
            }
        }
    }

    override suspend fun onInsightCardClosed() {
        trackInsightCardOpenedUseCase.trackInsightCardClosed()
    }
}
