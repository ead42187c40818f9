/*
 * Immutable display data for one note; name and date may be null.
 */
package unnamed

data class NoteViewState(
    val id: String,
    val avatar: String,
    val initials: String,
    val name: String?,
    val date: String?,
    val content: String,
    val shouldShowMenu: Boolean
)
