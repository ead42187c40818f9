/*
 * Callbacks for a drag gesture: start, each position update, then end.
 */
package unnamed

internal interface DragCallbacks {
    fun onDragStart()

    fun onDrag(position: Float)

    fun onDragEnd()
}
