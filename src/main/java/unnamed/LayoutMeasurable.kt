package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Layout state of a node together with its layout direction.
 */
interface LayoutMeasurable {
    val layoutParent: LayoutParent

    val layoutIndex: Int

    val isAttached: Boolean

    val isPlaced: Boolean

    /**
     * The direction of the current layout.
     */
    val layoutDirection: LayoutDirection

    /**
     * Defaults to false whatever layoutDirection is, unless an implementation overrides it.
     */
    val isRtl: Boolean
        get() = false
}
