/*
 * Builds author initials and orders notes by creation time.
 */
package unnamed

import com.garrotia.core.extensions.initials

/**
 * A null author or null name gives an empty string.
 */
fun initialsOf(noteAuthor: NoteAuthor?): String {
    val name: String? = noteAuthor?.name
    return if (name == null) "" else name.initials()
}

/**
 * Earliest createdAt comes first; sortedWith is stable, so notes with equal timestamps keep their
 * list order.
 */
fun List<Note>.sortByPriority(): List<Note> = sortedWith(Comparator { note, other ->
    compareValues(note.createdAt, other.createdAt)
})
