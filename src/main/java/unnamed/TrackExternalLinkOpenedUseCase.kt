/*
 * Tracks an opened external link by its integration type and name.
 */
package unnamed

import com.garrotia.entity.IntegrationType

interface TrackExternalLinkOpenedUseCase {
    suspend fun trackExternalLinkOpened(integrationType: IntegrationType, integrationName: String)
}
