/*
 * Holds a border width in Dp, which defaults to one dp.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BorderWidth(
  val defaultValue: Dp = 1f.dp,
) {
  override fun toString(): String = "Border(default=$defaultValue)"
}
