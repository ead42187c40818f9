/*
 * Declares the callbacks of a drag: start, each position, then end.
 */
package unnamed

interface DragCallbacks {

    fun onDragStart()

    fun onDrag(position: Float)

    fun onDragEnd()
}
