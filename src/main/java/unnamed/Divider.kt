package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Divider line: the design system's (com.garrotia.design.compose.atom.Divider).
 *
 * @param modifier the [Modifier] to be applied to this divider line
 * @param style stores the color and thickness values for the divider
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    style: DividerStyle = DividerStyle(TractorTheme.colors.graphic.secondary, Dp.Hairline),
) = com.garrotia.design.compose.atom.Divider(modifier, style)
