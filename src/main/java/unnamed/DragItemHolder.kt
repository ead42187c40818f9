/*
 * Mutable holder for the clip data, local state and flags of a drag.
 */
package unnamed

import android.content.ClipData

class DragItemHolder {
    var clipData: ClipData? = null
    var localState: Any? = null
    var flags: Int = 0
}
