package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ContextMenu(
    status: ContextMenuState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: ContextMenuScope.() -> Unit
) {
    // Nothing is shown unless the state is Open, so Closed composes nothing.
    val openStatus = status.status as? ContextMenuState.Status.Open ?: return

    val popupPositionProvider =
        remember(openStatus) { PopupPositionProvider3(openStatus.offset.round()) }
    ContextMenuPopup(popupPositionProvider, onDismiss, modifier, content)
}

/**
 * A container that shows a context menu on top of [area] when requested through [status].
 *
 * @param status the state of the context menu; the menu is shown while it is open.
 * @param onDismiss called when the context menu is dismissed.
 * @param content the scope with the actual context menu items.
 * @param modifier the [Modifier] to be applied to the container.
 * @param enabled whether the gesture on the container opens the context menu.
 * @param onPositionCalculated called when the context menu is requested, before [status] is updated.
 * @param area the content on top of which you want to show that context menu.
 */
@Composable
fun ContextMenuArea(
    status: ContextMenuState,
    onDismiss: () -> Unit,
    content: ContextMenuScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onPositionCalculated: () -> Unit = {},
    area: @Composable () -> Unit
) {
    // When disabled, no right-click handler is attached and the given modifier passes through
    // unchanged.
    val modifierWithRightClick = if (enabled) {
        // The handler is kept across recompositions and recreated only if the callback or state
        // object changes.
        val handler = remember(onPositionCalculated, status) {
            { position: PointerPosition ->
                onPositionCalculated()

                // The callback runs first, then the state opens at the clicked position, which
                // makes ContextMenu show.
                status.status = ContextMenuState.Status.Open(position.offset())
            }
        }

        modifier.rightClickable(handler)
    } else {
        modifier
    }

    // The minimum constraints are passed on, so the area and the menu fill at least the box's
    // minimum size.
    Box(
        modifier = modifierWithRightClick,
        propagateMinConstraints = true
    ) {
        area() // Put the actual content.
        ContextMenu(status, onDismiss, content = content) // Show the contextMenu on top of it if pressed.
    }
}
