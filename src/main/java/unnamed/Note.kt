/*
 * Immutable note record. Only id and content are non-null, and only noteWriter has a default,
 * null.
 */
package unnamed

import java.util.Date

data class Note(
    val id: String,
    val content: String,
    val callId: Long?,
    val userId: Int?,
    val createdAt: Date?,
    val noteWriter: NoteAuthor? = null,
)
