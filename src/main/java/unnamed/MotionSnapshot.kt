/*
 * Holds a motion event's uptime and pointer data together with an optional MotionEvent that can be
 * replaced later.
 */
package unnamed

import android.view.MotionEvent

internal class MotionSnapshot(
    val uptimeMillis: Long,
    val pointers: List<PointerInputEventData>,
    var motionEvent: MotionEvent?,
)
