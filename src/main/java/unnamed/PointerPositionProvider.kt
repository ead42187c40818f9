package unnamed

import androidx.compose.ui.input.pointer.d

/**
 * Interface for providing custom pointer/hover position logic
 */
interface PointerPositionProvider {
    /**
     * Whether this provider is enabled. If disabled, it will be skipped.
     */
    fun isEnabled(): Boolean = true

    /**
     * Determines if this provider should intercept the event completely
     * @return true if this provider should be the only one active
     */
    fun shouldIntercept(event: d): Boolean = false

    /**
     * Calculates the position for the pointer/hover
     * @return The offset position to use
     */
    fun DensityConverter.calculateOffset(
        event: d,
        bounds: Long
    ): Long
}
