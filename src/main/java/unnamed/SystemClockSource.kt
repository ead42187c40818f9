/*
 * Supplies wall-clock time, which can jump, and monotonic milliseconds since boot, including
 * sleep.
 */
package unnamed

import android.os.SystemClock

internal class SystemClockSource : DeviceClock {
    override fun wallClockMillis(): Long = System.currentTimeMillis()
    override fun elapsedRealtimeMillis(): Long = SystemClock.elapsedRealtime()
}
