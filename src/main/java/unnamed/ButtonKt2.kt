/*
 * Draws a Compose button from a ButtonStyle. An outer box carries the shape, shadow, border and
 * background. Inside it, a click layer fills the button, and a centered row below it in code order
 * holds the content. The interaction source is shared by the press-state read and the click layer,
 * so a press recomposes the button. Text and icon colors reach the content through
 * LocalTractorColorScope. While a visible ripple is pressed, those colors switch to black or
 * white, picked from the ripple color's luminance.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.luminance
import androidx.compose.material3.ripple
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Button(
    modifier: Modifier = Modifier,
    style: ButtonStyle,
    enabled: Boolean = true,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // Press state comes from the same interaction source that combinedClickable feeds below, so a
    // press or release recomposes this function.
    val isPressed by interactionSource.collectIsPressedAsState()
    val rippleColor = style.colors.rippleColor()
    // An unspecified or transparent ripple color keeps the regular colors while pressed
    val isRipple = rippleColor.isSpecified && rippleColor != Color.Transparent
    // Pressed colors take over only when a ripple actually shows; without one the button keeps its
    // enabled or disabled colors even under a finger.
    val isPressedOverridden = isRipple && isPressed

    // Each local appears at most once in the set, and the set is spread into
    // CompositionLocalProvider so content sees all of them together.
    val providers = buildSet<ProvidedValue<*>> {
        // This checks only isSpecified, so a transparent ripple color still installs a
        // RippleConfiguration, even though the indication below is then null.
        if (style.colors.rippleColor().isSpecified) {
            add((LocalRippleConfiguration provides
                RippleConfiguration(style.colors.rippleColor())))
        }

        // Example: a pressed ripple color with luminance 0.8 gives black text and icons, while one
        // with luminance 0.2 gives white.
        if (isPressedOverridden) {
            add(LocalTractorColorScope provides
                TractorColorScope(
                    textColorOn(style.colors.rippleColor()),
                    iconColorOn(style.colors.rippleColor()),
                )
            )
        } else {
            add(LocalTractorColorScope provides
                TractorColorScope(style.colors.textColor(enabled), style.colors.iconColor(enabled))
            )
        }
    }

    CompositionLocalProvider(
        *providers.toTypedArray()
    ) {
        // Elevation is converted to pixels with the current density, because graphicsLayer takes
        // its shadow elevation in pixels.
        val core = modifier.semantics(mergeDescendants = false) { role = Role.Button }
            .applyShapeAndBackground(
                shape = style.shape,
                backgroundColor = style.colors.backgroundColor(enabled),
                border = style.stroke(enabled),
                shadowElevation = with(LocalDensity.current) { elevation.toPx() },
            )

        // propagateMinConstraints passes the button's minimum size to both children. The click
        // layer uses matchParentSize, so it covers the whole button area, not just the row.
        Box(modifier = core, propagateMinConstraints = true) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .combinedClickable(
                        interactionSource = interactionSource,
                        indication = if (isRipple) ripple(color = style.colors.rippleColor()) else null,
                        enabled = enabled,
                        onLongClick = onLongClick,
                        onClick = onClick,
                    )
            )
            // Content is at least the style's minimum width and height, padded inside, and
            // centered on both axes.
            Row(
                modifier = Modifier
                    .defaultMinSize(minWidth = style.dimensions.minWidth, minHeight = style.dimensions.minHeight)
                    .padding(style.dimensions.contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }
        }
    }
}

/**
 * The graphics layer is built with clip set to false, so the shadow can draw outside the shape.
 * The final clip keeps the background and later content inside the shape.
 */
fun Modifier.applyShapeAndBackground(
    shape: Shape,
    backgroundColor: Color,
    border: BorderStroke?,
    shadowElevation: Float,
): Modifier {
    val layered = graphicsLayer(shadowElevation = shadowElevation, shape = shape, clip = false)
    // A border is added only when the style supplies one for the current enabled state.
    return (if (border != null) layered.border(border, shape) else layered)
        .background(backgroundColor, shape)
        .clip(shape)
}

/** Text color readable on a fill of [color]. */
fun textColorOn(color: Color): Color = if (color.luminance() > 0.5f) Color.Black else Color.White

/** Icon color readable on a fill of [color]. */
fun iconColorOn(color: Color): Color = textColorOn(color)
