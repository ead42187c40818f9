package unnamed

import android.view.View
import android.widget.Magnifier
import androidx.compose.foundation.g

/**
 * Magnifier factory backed by the platform [Magnifier] widget.
 */
object PlatformMagnifierFactory : g {

    /**
     * Only the source point is handed to the platform widget. Example: x = 10f, y = 20f arrive as
     * (10f bits shl 32) or 20f bits.
     */
    @Suppress("DEPRECATION")
    class PlatformMagnifier(val magnifier: Magnifier) : MagnifierHandle {
        override fun show(sourceCenter: Long, magnifierCenter: Long, zoom: Float) {
            // sourceCenter packs the x float bits in the high 32 bits and the y float bits in the low 32 bits
            magnifier.show(
                Float.fromBits((sourceCenter shr 32).toInt()),
                Float.fromBits((sourceCenter and 0xffffffffL).toInt()),
            )
        }

        override fun update() {
            magnifier.update()
        }

        // width in the high 32 bits, height in the low 32 bits
        override val size: Size
            get() = Size((magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL))

        override fun dismiss() {
            magnifier.dismiss()
        }
    }

    val canUseMagnifier = false

    /**
     * Always false, because canUseMagnifier is a constant false.
     */
    override fun a(): Boolean = canUseMagnifier

    /**
     * Magnifier(View) is deprecated in favour of Magnifier.Builder. Only the view is used, so the
     * platform's default look applies.
     */
    @Suppress("DEPRECATION")
    override fun b(
        view: View,
        useTextDefault: Boolean,
        size: Long,
        cornerRadius: Float,
        elevation: Float,
        clippingEnabled: Boolean,
        density: DensityConverter,
        initialZoom: Float
    ) = PlatformMagnifier(Magnifier(view))
}
