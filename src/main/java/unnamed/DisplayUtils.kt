package unnamed

import android.content.res.Resources
import android.util.TypedValue

object DisplayUtils {
    /** [dp] density-independent pixels in pixels on the screen of [resources]. */
    fun dpToPx(resources: Resources, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}
