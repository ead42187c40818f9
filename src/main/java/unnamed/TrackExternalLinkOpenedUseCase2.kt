package unnamed

import com.garrotia.entity.IntegrationType

/** Tracks a link of the call [callId] opened in another app (a CRM, a local contact). */
interface TrackExternalLinkOpenedUseCase2 {
    suspend fun trackExternalLinkOpenedWithCallId(
        callId: Long,
        integrationType: IntegrationType,
        integrationName: String,
        location: String
    )
}
