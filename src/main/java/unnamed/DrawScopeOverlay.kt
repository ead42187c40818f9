/*
 * A DrawScope that adds a drawOverlay step for implementers.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

interface DrawScopeOverlay : DrawScope {
    fun drawOverlay()
}
