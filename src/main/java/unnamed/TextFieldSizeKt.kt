/*
 * Builds a composed Modifier that raises a layout's minimum width and height to a size derived
 * from the text style, density, layout direction and resolved typeface. A remembered
 * TextFieldMinSizeState is created once and refreshed with current inputs on each composition, and
 * the layout block reads its minSize at measure time.
 */
package unnamed

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/**
 * Apply min size to the text field based on the text style and density
 */
fun Modifier.textFieldMinSize(style: TextStyle) = composed {
    val direction = LocalLayoutDirection.current
    val density = LocalDensity.current
    val resolver = LocalFontFamilyResolver.current
    // Defaults are resolved again only when the style or the direction changes, which keeps the
    // typeface lookup below from rerunning without need.
    val resolvedStyle = remember(style, direction) { resolveDefaults(style, direction) }
    val typeface = remember(resolver, resolvedStyle) {
        // Any weight, style or synthesis the style leaves null falls back to Normal, Normal and
        // All before the font is looked up.
        resolver.resolve(
            resolvedStyle.fontFamily,
            resolvedStyle.fontWeight ?: FontWeight.Normal,
            resolvedStyle.fontStyle ?: FontStyle.Normal,
            resolvedStyle.fontSynthesis ?: FontSynthesis.All,
        )
    }

    // The state is built with the raw style only on first composition, and the update call on the
    // next line then gives it the resolved style on every composition.
    val state = remember { TextFieldMinSizeState(direction, density, resolver, style, typeface.value) }
    state.update(direction, density, resolver, resolvedStyle, typeface.value)

    Modifier.layout { measurable, constraints ->
        val (minWidth, minHeight) = state.minSize
        // Only the minimums are replaced here, while maxWidth and maxHeight pass through unchanged
        // from the incoming constraints.
        val adjustedConstraints = constraints.copy(
            minWidth = clamp(minWidth, constraints.minWidth, constraints.maxWidth),
            minHeight = clamp(minHeight, constraints.minHeight, constraints.maxHeight),
        )

        measurable.measure(adjustedConstraints).run {
            // The node takes exactly the size of the measured child and places it at the origin
            // with no offset.
            layout(width, height) {
                place(0, 0)
            }
        }
    }
}
