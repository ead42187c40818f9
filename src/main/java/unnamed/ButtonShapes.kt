package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** Shapes of buttons and the surfaces drawn like them; the radius defaults to the theme's default token. */
object ButtonShapes {
    fun rounded(radius: Dp = RadiusTokens().default): RoundedCornerShape = RoundedCornerShape(radius)

    fun roundedCornerShape(radius: Dp): RoundedCornerShape = rounded(radius)

    fun circle(): RoundedCornerShape = CircleShape
}
