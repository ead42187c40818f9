/*
 * A navigation route that opens an activity, with optional extras, arguments, transition and
 * options.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

data class ActivityRoute(
    val activity: Class<out Activity>,
    val extras: Bundle?,
    val args: Bundle?,
    val transition: TransitionAnimations?,
    val options: Bundle?,
) : Route2()
