/*
 * Forwards to RenderNode.discardDisplayList to drop the node's recorded display list.
 */
package unnamed

import android.view.RenderNode

object RenderNodeHelper {
    fun discardDisplayList(renderNode: RenderNode) {
        renderNode.discardDisplayList()
    }
}
