/*
 * Builds insight card data for a call from a local contact or a remote integration.
 */
package unnamed

import com.garrotia.service.api.model.insight.RemoteIntegration

interface InsightItemMapper {
    fun buildCallItem(communicationId: String, localContact: LocalContact) : Integration

    fun buildIntegrationItem(remote: RemoteIntegration) : Integration
}
