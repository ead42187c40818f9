package unnamed

import android.os.Looper

/** Debug builds only: moving stored settings reads and writes the disk, so it must not run on the main thread. */
internal object DebugGuard {
    fun check() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Stored settings are migrated on the main thread" }
    }
}
