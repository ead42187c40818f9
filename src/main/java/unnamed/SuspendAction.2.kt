package unnamed

/**
 * A suspendable action.
 */
interface SuspendAction {
    /**
     * Callable only from a coroutine or another suspend function.
     */
    suspend fun execute()
}
