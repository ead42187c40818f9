package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

object ScaffoldDefaults {
  /** Insets for the scaffold content, taken from the system bars for visual components. */
  val contentWindowInsets: WindowInsets
    /**
     * A composable getter, because these insets are read within a composition.
     */
    @Composable get() = WindowInsets.systemBarsForVisualComponents
}
