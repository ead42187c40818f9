/*
 * Receives a notification when a drag starts and another when it ends.
 */
package unnamed

interface DragListener2 {
    fun onDragStart()

    fun onDragEnd()
}
