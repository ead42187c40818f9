package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Where a screen hands the launcher it registers; null outside an activity that provides one.
 */
val LocalIntentLauncherHolder = staticCompositionLocalOf<IntentLauncherDependency?> { null }
