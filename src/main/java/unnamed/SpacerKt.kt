package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * A layout without content, measured by [ConstraintsMeasurePolicy].
 *
 * @param modifier Modifier to be applied to the layout.
 */
@Composable
@NonRestartableComposable
fun Spacer(modifier: Modifier) {
    // Passes no content, so nothing is drawn; its size comes from ConstraintsMeasurePolicy under
    // the given modifier.
    Layout(
        measurePolicy = ConstraintsMeasurePolicy,
        modifier = modifier
    )
}
