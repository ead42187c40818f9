package unnamed

import android.view.View

/**
 * Static forwarder that sets a view's requested frame rate to the given value, callable from Java
 * without an instance.
 */
internal object ViewFrameRateHelper {
    @JvmStatic
    fun setFrameRate(view: View, frameRate: Float) {
        view.setRequestedFrameRate(frameRate)
    }
}
