/*
 * A Route2 naming a dialog fragment class, with two optional bundles and a flag.
 */
package unnamed

import android.os.Bundle

data class DialogRoute(
    val dialogFragment: Class<*>,
    val args: Bundle?,
    val extras: Bundle?,
    val options: Boolean,
) : Route2()
