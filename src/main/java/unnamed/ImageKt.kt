package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/**
 * The Image composable lays out and draws a given [Painter].
 * @param painter [Painter] to draw
 * @param contentDescription text used by accessibility services to describe what this image
 * represents
 * @param modifier Modifier used to adjust the layout constraints, or draw decoration content
 * (ex. background)
 * @param alignment Optional alignment parameter used to place the [painter] in the given
 * bounds defined by the width and height.
 * @param contentScale Optional scale parameter used to determine the aspect ratio scaling to be
 * used if the bounds are a different size from the intrinsic size of the [painter].
 * @param alpha Optional opacity to be applied to the [painter] when it is rendered onscreen
 * @param colorFilter Optional ColorFilter to apply for the [painter] when it is rendered onscreen
 */
@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {
    // Hide the Image if a  content description was not specified.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            // Role.Image lets accessibility services announce the element as an image, alongside
            // its description.
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    // This Layout has no children. ImageMeasurePolicy sizes it from the incoming constraints, and
    // the paint modifier, which sizes itself to the painter's intrinsic size, does the drawing.
    // clipToBounds sits before paint so content scaled past the bounds, as with ContentScale.Crop,
    // is cut off.
    Layout(
        modifier = modifier
            .then(semantics)
            .clipToBounds()
            .paint(
                painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            ),
        measurePolicy = ImageMeasurePolicy
    )
}

/**
 * A composable that lays out and draws a given [ImageVector].
 *
 * @param image [ImageVector] to draw
 * @param contentDescription text used by accessibility services to describe what this image
 * represents
 * @param modifier Modifier used to adjust the layout constraints, or draw decoration content
 * (ex. background)
 * @param alignment Optional alignment parameter used to place the [Painter] in the given
 * bounds defined by the width and height.
 * @param contentScale Optional scale parameter used to determine the aspect ratio scaling to be
 * used if the bounds are a different size from the intrinsic size of the [Painter].
 * @param alpha Optional opacity to be applied to the [Painter] when it is rendered onscreen
 * @param colorFilter Optional ColorFilter to apply for the [Painter] when it is rendered onscreen
 */
@Composable
fun Image(
    image: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {
    // The painter is remembered, so the same vector is not converted again on every recomposition.
    Image(
        painter = rememberVectorPainter(image),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
