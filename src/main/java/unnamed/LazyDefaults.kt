package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local holding the [Defaults] in effect; falls back to [Defaults.Default].
 */
val LocalDefaults: ProvidableCompositionLocal<Defaults> = staticCompositionLocalOf { Defaults.Default }
