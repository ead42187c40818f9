/*
 * Compose modifier element that receives a new IntSize whenever its size changes.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

interface SizeObserver : Modifier.Element {

    fun onSizeChanged(size: IntSize)
}
