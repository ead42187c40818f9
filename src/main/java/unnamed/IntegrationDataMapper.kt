/*
 * Converts one remote integration record into the app's IntegrationData.
 */
package unnamed

import com.garrotia.service.api.model.insight.RemoteIntegrationData

interface IntegrationDataMapper {
    fun map(remote: RemoteIntegrationData): IntegrationData
}
