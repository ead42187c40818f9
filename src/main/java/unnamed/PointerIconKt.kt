/*
 * Two Modifier extensions that append a hover-icon element to the existing chain with then: one
 * for pointer hover and one for stylus hover, which also takes a touch bounds expansion.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.StylusHoverIconModifierElement

/**
 * overrideDescendants defaults to false here but has no default in stylusHoverIcon, so stylus
 * callers must pass it.
 */
fun Modifier.pointerHoverIcon(
    icon: PointerIcon2,
    overrideDescendants: Boolean = false,
) = this then
    PointerHoverIconModifierElement(icon = icon, overrideDescendants = overrideDescendants)

fun Modifier.stylusHoverIcon(
    icon: PointerIcon2,
    overrideDescendants: Boolean,
    touchBoundsExpansion: TouchBoundsExpansion,
) = this then
    StylusHoverIconModifierElement(
        icon = icon,
        overrideDescendants = overrideDescendants,
        touchBoundsExpansion = touchBoundsExpansion,
    )
