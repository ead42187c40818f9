package unnamed

internal class NoteMapper : NoteConverter {
    override fun toNote(remote: RemoteNote): Note {
        // A null noteId throws IllegalArgumentException; a null createdAt just maps to null.
        return Note(
            id = requireNotNull(remote.noteId) { "A note should have an ID" },
            content = remote.content,
            callId = remote.callId,
            userId = remote.userId,
            createdAt = remote.createdAt?.let { DateFormatter2.parse(it) }
        )
    }
}
