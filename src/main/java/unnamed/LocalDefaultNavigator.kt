package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import com.garrotia.navigation.IRouter

/**
 * The activity's router, for screens that open string destinations.
 */
val LocalDefaultNavigator = staticCompositionLocalOf<IRouter?> { null }
