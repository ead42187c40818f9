package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The design system's horizontal divider (com.garrotia.design.compose.atom.HorizontalDivider). */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    style: DividerStyle = DividerStyle(TractorTheme.colors.graphic.secondary, Dp.Hairline),
) = com.garrotia.design.compose.atom.HorizontalDivider(modifier, style)
