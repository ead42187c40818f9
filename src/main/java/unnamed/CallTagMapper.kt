package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteTag

/** A tag of a listed call, as the call listing gives it. */
class CallTagMapper {
    fun map(remote: RemoteTag): Tag =
        Tag(id = remote.id, name = remote.name, color = remote.color, description = remote.description)
}
