/*
 * Supplies the system default-zone clock and builds a MaskTransformation from the squircle mask
 * drawable. getSquircleMask throws IllegalStateException when the drawable lookup returns null.
 */
package unnamed

import android.content.Context
import java.time.Clock

class SquircleMaskProvider {
    fun getSystemClock(): Clock = Clock.systemDefaultZone()

    fun getSquircleMask(context: Context): MaskTransformation {
        val drawable =
            checkNotNull(DrawableLoader.getDrawable(context, CommonR.drawable.squircle_mask)) {
                "Cannot find Squircle mask transformation"
            }
        return MaskTransformation(drawable, CommonR.drawable.squircle_mask)
    }
}
