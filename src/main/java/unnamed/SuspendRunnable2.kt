package unnamed

interface SuspendRunnable2 {

    /**
     * A suspend function, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun run()
}
