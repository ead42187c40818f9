/*
 * NoteResult case bundling a note, the current user id and a call, printed with a Success label.
 */
package unnamed

data class NoteSuccess(
    val note: Note,
    val currentUserId: Int,
    val call: Call3,
) : NoteResult {
    override fun toString(): String =
        "Success(note=$note, currentUserId=$currentUserId, call=$call)"
}
