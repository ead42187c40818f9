/*
 * Adds right-click handling by installing a pointer input block keyed on RightClickKey that hands
 * the scope and onRightClick to c.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.gestures.c
import androidx.compose.ui.Modifier

/**
 * Detects right-click events.
 */
internal fun Modifier.rightClickable(
    onRightClick: (Offset) -> Unit
): Modifier {
    return pointerInput(RightClickKey) {
        c(this, onRightClick)
    }
}
