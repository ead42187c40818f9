package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteNote

class NoteMapper : RemoteNoteMapper {
    override fun map(remote: RemoteNote): Note {
        // A null id throws IllegalArgumentException; a null createdAt just maps to null.
        return Note(
            id = requireNotNull(remote.id) { "A note should have an ID" },
            content = remote.content,
            callId = remote.callId,
            userId = remote.userId,
            createdAt = remote.createdAt?.let { DateFormatter2.parseDate(it) }
        )
    }
}
