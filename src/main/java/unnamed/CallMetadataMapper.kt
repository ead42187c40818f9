package unnamed

import com.garrotia.api.rest.incall.model.RemoteCallMetadata

/**
 * Turns the live-call metadata of one leg into the call as this user sees it; [RemoteCallMapper] implements it.
 */
interface CallMetadataMapper {
    fun mapToCall(remote: RemoteCallMetadata, userId: Int, legId: String?): Call
}
