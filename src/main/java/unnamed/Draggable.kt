package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope

/**
 * Draggable's state interface to perform dragging
 */
interface Draggable {
    /**
     * Call to start drag and declare it's priority
     *
     * @param dragPriority Drag priority
     * @param block default lambda where you need provide drag delta
     */
    suspend fun drag(
        dragPriority: MutatePriority = MutatePriority.Default,
        block: suspend DragScope.() -> Unit
    )
}
