/*
 * Extends a Compose layout interface with lookup of child measurables by index.
 */
package unnamed

interface ChildMeasurables : androidx.compose.ui.layout.k {
    fun measurablesAt(
        index: Int,
    ): List<ChildMeasurable>
}
