package unnamed

/**
 * The teammate who wrote a note. [company] carries what Teammate.company holds (the teammate's
 * picture), which the note shows as the author's avatar.
 */
data class NoteAuthor(
    val company: String?,
    val name: String?,
) {
    val avatar: String? get() = company
}
