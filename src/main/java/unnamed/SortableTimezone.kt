/*
 * Holds a timezone's id, name, offset and label for display.
 */
package unnamed

data class SortableTimezone(
    val id: String,
    val labelToDisplay: String,
    val offset: String,
    val name: String
)
