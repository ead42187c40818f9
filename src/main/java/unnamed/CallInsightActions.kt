package unnamed

import com.garrotia.entity.IntegrationType

/**
 * What the in-call insight card asks for: its insights, the card's open and close, and the links
 * its integrations hold.
 */
interface CallInsightActions {
    suspend fun fetchCallInsight()

    suspend fun refreshCallInsight()

    suspend fun onInsightCardOpened()

    suspend fun onExternalLinkClicked(url: String)

    suspend fun onIntegrationClicked(url: String, integrationType: IntegrationType, integrationName: String)

    suspend fun onInsightCardClosed()
}
