/*
 * Builds platform Magnifier instances. Either it uses the default constructor for text, or it
 * configures a Magnifier.Builder from the given size, corner radius, elevation, zoom and clipping.
 * The nested PlatformMagnifier updates the zoom and shows the magnifier at a source point,
 * optionally with an explicit magnifier center.
 */
package unnamed

import android.view.View
import android.widget.Magnifier
import androidx.compose.foundation.g
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import kotlin.math.roundToInt

internal object PlatformMagnifierFactoryApi28Impl : g {

    val isSupported: Boolean = true

    override fun a(): Boolean = isSupported

    override fun b(
        view: View,
        useTextDefault: Boolean,
        size: Long,
        cornerRadius: Float,
        elevation: Float,
        clippingEnabled: Boolean,
        density: M80,
        initialZoom: Float
    ): PlatformMagnifier {
        // With useTextDefault every other argument is ignored, and the platform default magnifier
        // is returned.
        if (useTextDefault) return PlatformMagnifier(Magnifier(view))

        val magnifierSize = density.t2(size)
        val magnifierCornerRadius = density.d2(cornerRadius)
        val magnifierElevation = density.d2(elevation)

        val builder = Magnifier.Builder(view)

        // An unspecified size leaves the builder's default size in place. Otherwise the width and
        // height are rounded to whole numbers, for example 100.6 by 48.2 becomes 101 by 48.
        if (magnifierSize != Size.Unspecified) {
            builder.setSize(
                magnifierSize.width.roundToInt(),
                magnifierSize.height.roundToInt()
            )
        }
        // NaN marks the corner radius, elevation and zoom values that are left at the builder's
        // defaults. Each one is set only when it is a real number.
        if (!magnifierCornerRadius.isNaN()) {
            builder.setCornerRadius(magnifierCornerRadius)
        }
        if (!magnifierElevation.isNaN()) {
            builder.setElevation(magnifierElevation)
        }
        if (!initialZoom.isNaN()) {
            builder.setInitialZoom(initialZoom)
        }
        builder.setClippingEnabled(clippingEnabled)

        val magnifier = builder.build()
        return PlatformMagnifier(magnifier)
    }

    internal class PlatformMagnifier(magnifier: Magnifier) : XS1.a(magnifier) {
        override fun b(sourceCenter: Offset, magnifierCenter: Offset, zoom: Float) {

            // A NaN zoom keeps the current zoom unchanged.
            if (!zoom.isNaN()) {
                d().setZoom(zoom)
            }
            // Without a specified magnifier center, only the source point is passed, and the
            // placement of the magnifier is left to the platform.
            if (magnifierCenter.isSpecified) {
                d().show(
                        sourceCenter.x,
                        sourceCenter.y,
                        magnifierCenter.x,
                        magnifierCenter.y
                )
            } else {
                d().show(
                        sourceCenter.x,
                        sourceCenter.y,
                )
            }
        }
    }
}
