/*
 * Closes a context menu by setting its status to CLOSED.
 */
package unnamed

internal inline fun ContextMenuState.applyDefaultAction() {
    status = ContextMenuState.Status.CLOSED
}
