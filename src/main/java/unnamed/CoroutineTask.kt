package unnamed

/**
 * A task that runs as a suspending call.
 */
interface CoroutineTask {
    /**
     * Suspends until the task finishes, so it must be called from a coroutine.
     */
    suspend fun run()
}
