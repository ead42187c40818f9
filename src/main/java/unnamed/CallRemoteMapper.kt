/*
 * Maps remote note fragments to notes, one form also taking a call id.
 */
package unnamed

interface CallRemoteMapper {

    fun mapRemote(remote: NoteBaseFragment): Note

    fun mapRemoteWithId(callId: String, remote: CallNoteFragment): Note
}
