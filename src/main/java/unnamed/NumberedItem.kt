/*
 * Declares an entry with start and end positions, its number as text, and an enabled flag.
 */
package unnamed

interface NumberedItem {
    val start: Int

    val end: Int

    val number: String

    val isEnabled: Boolean
}
