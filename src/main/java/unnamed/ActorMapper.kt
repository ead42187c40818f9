package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteCallActor

/**
 * Maps a caller or callee of the call listing to the call's actor.
 */
interface ActorMapper {
    fun map(remote: RemoteCallActor): CallActor
}
