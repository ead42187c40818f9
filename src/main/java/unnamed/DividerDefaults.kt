/*
 * Supplies divider defaults from DividerStyleTokens: a fixed thickness, and a colour whose getter
 * passes the colour token to g on every read, which is why it must be read inside composition.
 */
package unnamed

import androidx.compose.material3.g
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

object DividerDefaults {

    /** Default thickness for [Divider] */
    val Thickness = DividerStyleTokens.thickness

    /** Default color for [Divider] */
    val color: Color
        @ReadOnlyComposable
        @Composable
        get() = g(DividerStyleTokens.colorToken)
}
