package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteNote

/** A note of a listed call; its author is added later by the repositories. */
class CallNoteMapper {
    fun map(remote: RemoteNote): Note = Note(
        id = remote.id.orEmpty(),
        content = remote.content,
        callId = remote.callId,
        userId = remote.userId,
        createdAt = remote.createdAt?.toListingDate(),
    )
}
