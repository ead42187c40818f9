/*
 * Composable that lays out content with SimpleLayoutMeasurePolicy, overlapping all children at the
 * top-left corner.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun SimpleLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = SimpleLayoutMeasurePolicy
    )
}
