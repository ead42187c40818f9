package unnamed

/** A note as saved, with its call as the cache holds it after the save. */
data class NoteAndCall(
    val note: Note,
    val call: Call3,
)
