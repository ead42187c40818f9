package unnamed

import android.os.Looper

/** Checks that debug builds make before they move stored values: such work doesn't run on the main thread. */
object DebugChecks {
    fun run() = verify()

    fun verify() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Stored values are moved on the main thread" }
    }
}

fun runDebugChecks() = DebugChecks.run()
