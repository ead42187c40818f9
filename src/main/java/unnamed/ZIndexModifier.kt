/*
 * Adds a Modifier extension that chains a ZIndexElement carrying the given z-index.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement

fun Modifier.applyZIndex(zIndex: Float) = this.then(ZIndexElement(zIndex))
