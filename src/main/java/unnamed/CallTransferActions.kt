package unnamed

import com.garrotia.entity.IntegrationType

/** Tracks a click on a contact's integration. */
interface CallTransferActions {
    suspend fun trackIntegrationClicked(integrationType: IntegrationType, integrationName: String, location: String)
}
