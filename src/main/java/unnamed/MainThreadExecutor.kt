/*
 * Contract for running a given block. Implementations decide the thread and timing.
 */
package unnamed

internal interface MainThreadExecutor {
    fun runOnMainThread(block: () -> Unit)
}
