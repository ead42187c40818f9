/*
 * Computes an activity's window bounds by reading the hidden windowConfiguration field of its
 * current Configuration through reflection and calling that object's getBounds method. If the
 * field or method can't be found, reached or invoked, FallbackBoundsProvider computes the bounds
 * instead, and other exceptions propagate.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import java.lang.reflect.InvocationTargetException

internal object ActivityWindowBounds : BoundsProvider {

    @SuppressLint("BanUncheckedReflection", "BlockedPrivateApi")
    override fun computeWindowBounds(activity: Activity): Rect {
        val resources = activity.resources
        val configuration = resources.configuration
        val bounds: Rect = try {
            // The field isn't public, so access checks are lifted before it is read.
            val windowConfigurationField = Configuration::class.java.getDeclaredField("windowConfiguration").apply {
                isAccessible = true
            }

            val windowConfiguration = windowConfigurationField.get(configuration)

            val getBoundsMethod = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
            val getBounds = getBoundsMethod.invoke(windowConfiguration)
            // The copy constructor hands the caller its own Rect, not the configuration's
            // instance.
            Rect(getBounds as Rect)
        } catch (e: Exception) {
            // Only these four reflection failures fall back; anything else, such as a
            // ClassCastException if getBounds returns no Rect, is rethrown.
            when (e) {
                is NoSuchFieldException,
                is NoSuchMethodException,
                is IllegalAccessException,
                is InvocationTargetException -> {
                    FallbackBoundsProvider.computeWindowBounds(activity)
                }

                else -> throw e
            }
        }

        return bounds
    }
}
