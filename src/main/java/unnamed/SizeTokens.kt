/*
 * Fixed dp dimensions for icon size, paddings, stroke width, border width and corner radius.
 */
package unnamed

import androidx.compose.ui.unit.dp

internal object SizeTokens {
  internal val iconSize = 24.dp
  internal val startPadding = 2.dp
  internal val largePadding = 20.dp
  internal val endPadding = 2.dp
  internal val strokeWidth = 3.dp
  internal val borderWidth = 1.dp
  internal val cornerRadius = 1.5.dp
}
