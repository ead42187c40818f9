package unnamed

import android.os.StrictMode

/**
 * Runs [operation] with disk reads allowed on the current thread, then restores the previous StrictMode policy.
 */
fun <T> withDiskReadsAllowed(operation: Thunk<T>): T {
    val policy = StrictMode.allowThreadDiskReads()
    try {
        return operation()
    } finally {
        // Restores the previous policy even when operation throws.
        StrictMode.setThreadPolicy(policy)
    }
}
