/*
 * Fixed dp spacing scale, from none (0.dp) up to L (12.dp).
 */
package unnamed

import androidx.compose.ui.unit.dp

object Spacing {
    val spacingNone = 0.dp
    val spacingXxs = 1.dp
    val spacingXs = 3.dp
    val spacingS = 6.dp
    val spacingM = 8.dp
    val spacingL = 12.dp
}
