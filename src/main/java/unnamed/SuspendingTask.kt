/*
 * A suspending operation that can also be started to return a Flow2 of CaptureState.
 */
package unnamed

interface SuspendingTask {
    suspend fun execute()
    fun start(): Flow2<CaptureState>
}
