/*
 * Maps integer anchor indices to anchor name strings: vertical -2, 0, 1 and -1 become start, left,
 * right and end, and horizontal 0 and 1 become top and bottom.
 */
package unnamed

import android.util.Log

internal object AnchorNames {

    fun verticalAnchorName(index: Int): String {
        return when (index) {
            -2 -> { "start" }
            0 -> { "left" }
            1 -> { "right" }
            -1 -> { "end" }
            else -> {
                // An unknown index does not throw; it is logged under the CCL tag and falls back
                // to the first name of its axis.
                Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                "start"
            }
        }
    }

    fun horizontalAnchorName(index: Int): String {
        return when (index) {
            0 -> { "top" }
            1 -> { "bottom" }
            else -> {
                Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
                "top"
            }
        }
    }
}
