package unnamed

/**
 * Notes of the GraphQL API as the app's [Note]: the note base of the note mutations, and the call
 * note of a call (whose author is a teammate, whose id is the note's user id).
 */
class CallNoteResponseMapper : CallRemoteMapper {

    override fun mapRemote(remote: NoteBaseFragment): Note = Note(
        id = remote.id,
        content = remote.content,
        callId = remote.callId.toLong(),
        userId = remote.userId,
        createdAt = remote.createdAt,
    )

    override fun mapRemoteWithId(callId: String, remote: CallNoteFragment): Note = Note(
        id = remote.noteId,
        content = remote.content,
        callId = callId.toLongOrNull(),
        userId = remote.author?.phoneTeammateResolverFragment?.entity?.onPhoneTeammate?.teammateId?.toIntOrNull(),
        createdAt = remote.createdAt,
    )
}
