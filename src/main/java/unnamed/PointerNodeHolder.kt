/*
 * Declares a modifier element that exposes one pointer input handler.
 */
package unnamed

import androidx.compose.ui.Modifier

internal interface PointerNodeHolder : Modifier.Element {
    val pointerNode: PointerInputHandler
}
