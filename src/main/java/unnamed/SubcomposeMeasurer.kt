/*
 * Extends MeasureScope with subcompose, which takes a slot id and composable content and returns a
 * list of Measurables.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureScope

interface SubcomposeMeasurer : MeasureScope {
    fun subcompose(slotId: Any?, content: @Composable () -> Unit): List<Measurable>
}
