/*
 * Supplies ComponentDefaults from Android's ViewConfiguration. backgroundColor and textColor
 * return the static double-tap and long-press timeouts in milliseconds. minWidth, maxWidth and
 * cornerRadius return this configuration's scaled fling velocities and touch slop, and borderColor
 * is a fixed 40.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration

internal class ViewConfigurationAdapter(
    private val viewConfiguration: ViewConfiguration
) : ComponentDefaults {

    /**
     * On API 34 (UPSIDE_DOWN_CAKE) and above this reads through ViewConfigurationApi34; below that
     * it falls back to the interface default. The SDK check runs on every read, and nothing is
     * cached.
     */
    override val elevation: Float
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ViewConfigurationApi34.elevation(viewConfiguration)
        } else {
            super.elevation
        }

    override val padding: Float
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ViewConfigurationApi34.padding(viewConfiguration)
        } else {
            super.padding
        }

    override val backgroundColor: Long
        get() = ViewConfiguration.getDoubleTapTimeout().toLong()

    override val textColor: Long
        get() = ViewConfiguration.getLongPressTimeout().toLong()

    /**
     * Scaled values come from this instance, so they reflect the display density of the context it
     * was obtained for.
     */
    override val minWidth: Float
        get() = viewConfiguration.scaledMinimumFlingVelocity.toFloat()

    override val maxWidth: Float
        get() = viewConfiguration.scaledMaximumFlingVelocity.toFloat()

    override val cornerRadius: Float
        get() = viewConfiguration.scaledTouchSlop.toFloat()

    override val borderColor: Long
        get() = 40L
}
