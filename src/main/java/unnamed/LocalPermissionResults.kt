package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The request codes of the permission dialogs that returned to the activity.
 */
val LocalPermissionResults = staticCompositionLocalOf<RequestCodeSource?> { null }
