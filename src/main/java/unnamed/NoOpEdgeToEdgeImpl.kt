package unnamed

import android.view.Window

/** A no-op implementation of [SystemBarStyler]. */
open class NoOpEdgeToEdgeImpl : SystemBarStyler {
    /**
     * Leaves the window exactly as the caller configured it.
     */
    override fun applyWindow(window: Window) {
        // Intentionally blank
    }
}
