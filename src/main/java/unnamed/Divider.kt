package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

/**
 * Divider line.
 *
 * @param modifier the [Modifier] to be applied to this divider line
 * @param style stores the color and thickness values for the divider
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    style: DividerStyle = AvatarOwner.styles().divider()
) {
    // A thickness equal to this constant is drawn as exactly one pixel
    val thickness = if (Fc0.t(style.thickness, Fc0.d.a())) {
        // One divided by density gives the dp size of one pixel. At density 2.5 this is 0.4.
        Fc0.p(1f / LocalDensity.current.density)
    } else {
        style.thickness
    }
    // Applying the caller's modifier first keeps it ahead of the divider's own sizing and
    // background.
    ir.b(
        Modifier
            .then(modifier)
            .h()
            .i(thickness)
            .background(color = style.color)
    )
}
