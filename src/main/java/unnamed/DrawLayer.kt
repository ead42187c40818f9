/*
 * Modifier element whose drawing runs as an onDraw extension on DrawScopeOverlay.
 */
package unnamed

import androidx.compose.ui.Modifier

interface DrawLayer : Modifier.Element {
    fun DrawScopeOverlay.onDraw()
}
