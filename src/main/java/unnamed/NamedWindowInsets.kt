/*
 * Keeps one insets type's insets and visibility in snapshot state and exposes them as a Compose
 * WindowInsets. The edge getters return the stored values and ignore density and layout direction.
 * Equality and hash depend only on type.
 */
package unnamed

import androidx.core.graphics.Insets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.LayoutDirection

internal class NamedWindowInsets(val type: Int, val name: String) : WindowInsets {
    private val insetsState = SnapshotStateFactory.mutableStateOf(Insets.NONE)
    var insets by insetsState

    private val visibleState = SnapshotStateFactory.mutableStateOf(true)
    var isVisible by visibleState

    /**
     * Updates only when the mask is zero or includes this type. For example, with type 2, typeMask
     * 3 updates, typeMask 4 returns early, and typeMask 0 updates.
     */
    fun applyWindowInsets(windowInsetsCompat: WindowInsetsCompat, typeMask: Int) {
        if (typeMask != 0) {
            if (typeMask and type == 0) {
                return
            }
        }

        insets = windowInsetsCompat.getInsets(type)
        isVisible = windowInsetsCompat.isVisible(type)
    }

    override fun getTop(density: DensityConverter): Int {
        return insets.top
    }

    override fun getLeft(density: DensityConverter, layoutDirection: LayoutDirection): Int {
        return insets.left
    }

    override fun getBottom(density: DensityConverter): Int {
        return insets.bottom
    }

    override fun getRight(density: DensityConverter, layoutDirection: LayoutDirection): Int {
        return insets.right
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedWindowInsets) return false

        return type == other.type
    }

    override fun hashCode() = type

    /**
     * Prints the name, then left, top, right and bottom in that order.
     */
    override fun toString() = "$name(${insets.left}, ${insets.top}, ${insets.right}, ${insets.bottom})"
}
